package androidx.databinding;

/**
 * What the data-binding compiler generates into the app (written here: the build runs no annotation
 * processor). DataBindingUtil looks this class up by name; it merges the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alvefen.memowidget.DataBinderMapperImpl());
  }
}

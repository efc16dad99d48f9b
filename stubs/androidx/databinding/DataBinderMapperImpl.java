// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), which no
// registry serves: the application-level mapper that the data-binding compiler would generate into
// androidx.databinding. It merges the mapper of the app module, com.alvefen.memowidget.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.alvefen.memowidget");
    }
}

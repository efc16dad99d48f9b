package unnamed;

import com.alvefen.memowidget.MemoSelectFromWidgetActivity;

/**
 * Hilt_MemoSelectFromWidgetActivity casts its generated component to this type to inject the
 * activity's fields.
 */
public interface MemoSelectFromWidgetActivityInjector {
    void injectMemoSelectFromWidgetActivity(MemoSelectFromWidgetActivity memoSelectFromWidgetActivity);
}

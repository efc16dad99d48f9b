package unnamed;

import com.alvefen.memowidget.MemoConfigureWidgetActivity;

/**
 * Hilt_MemoConfigureWidgetActivity casts its generated component to this type to inject the
 * activity's fields.
 */
public interface MemoConfigureWidgetActivityInjector {
    void injectMemoConfigureWidgetActivity(MemoConfigureWidgetActivity memoConfigureWidgetActivity);
}

package unnamed;

import com.alvefen.memowidget.MemoMainActivity;

/**
 * The generated component is cast to this type to inject MemoMainActivity's fields (Hilt generates one such
 * interface per entry point).
 */
public interface MemoMainActivityInjector {
    void injectMemoMainActivity(MemoMainActivity memoMainActivity);
}

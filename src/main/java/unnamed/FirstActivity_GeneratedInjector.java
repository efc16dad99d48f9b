package unnamed;

import com.alvefen.memowidget.firstscreen.activities.FirstActivity;

/**
 * The generated component is cast to this type to inject FirstActivity's fields (Hilt generates one such
 * interface per entry point).
 */
public interface FirstActivity_GeneratedInjector {
    void injectFirstActivity(FirstActivity firstActivity);
}

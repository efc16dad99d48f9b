package unnamed;

import com.alvefen.memowidget.FirstscreenOnboardActivity;

/**
 * The generated component is cast to this type to inject FirstscreenOnboardActivity's fields (Hilt generates one such
 * interface per entry point).
 */
public interface FirstscreenOnboardActivityInjector {
    void injectFirstscreenOnboardActivity(FirstscreenOnboardActivity firstscreenOnboardActivity);
}

package unnamed;

import com.alvefen.memowidget.OnboardActivity;

/**
 * The generated component is cast to this type to inject OnboardActivity's fields (Hilt generates one such
 * interface per entry point).
 */
public interface OnboardActivityInjector {
    void injectOnboardActivity(OnboardActivity onboardActivity);
}

package unnamed;

import com.alvefen.memowidget.firstscreen.fragments.FirstscreenChooseThemeFragment;

/**
 * The generated component is cast to this type to inject FirstscreenChooseThemeFragment's fields (Hilt generates one such
 * interface per entry point).
 */
public interface ChooseThemeFragmentComponent {
    void injectFirstscreenChooseThemeFragment(FirstscreenChooseThemeFragment fragment);
}

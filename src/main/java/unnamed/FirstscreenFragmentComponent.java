package unnamed;

import com.alvefen.memowidget.firstscreen.fragments.FirstscreenFragment;

/**
 * The generated component is cast to this type to inject FirstscreenFragment's fields (Hilt generates one such
 * interface per entry point).
 */
public interface FirstscreenFragmentComponent {
    void injectFirstscreenFragment(FirstscreenFragment fragment);
}

package unnamed;

import com.alvefen.memowidget.firstscreen.fragments.FirstscreenSettingMainFragment;

/**
 * The generated component is cast to this type to inject FirstscreenSettingMainFragment's fields (Hilt generates one such
 * interface per entry point).
 */
public interface FirstscreenSettingMainFragmentComponent {
    void injectFirstscreenSettingMainFragment(FirstscreenSettingMainFragment fragment);
}

package unnamed;

import com.alvefen.memowidget.firstscreen.activities.FirstSettingActivity;

/**
 * The generated component is cast to this type to inject FirstSettingActivity's fields (Hilt generates one such
 * interface per entry point).
 */
public interface FirstSettingActivity_GeneratedInjector {
    void injectFirstSettingActivity(FirstSettingActivity firstSettingActivity);
}

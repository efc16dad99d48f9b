package unnamed;

/** The app's R.layout under the name its callers use. */
public class WidgetLayouts extends com.alvefen.memowidget.R.layout {
    // the same id as the layout, so the data-binding mapper knows it
    public static final int fragmentSettingAccount = fragment_setting_account;
}

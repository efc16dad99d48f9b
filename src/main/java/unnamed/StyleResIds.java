package unnamed;

/** The app's R.style under the name its callers use; checkboxLabel is the typography StyleConverter knows for it. */
public class StyleResIds extends com.alvefen.memowidget.R.style {
    public static final int checkboxLabel = ThemeRes.defaultCheckBoxTextStyle;
}

package unnamed;

/** The app's R.color under the name the sheet header items use. */
public class SpacingDefaults extends com.alvefen.memowidget.R.color {
    public static final int DEFAULT_CAPTION_COLOR = textSecondary;
}

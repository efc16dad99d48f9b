package unnamed;

/**
 * The app's R.style under the name ButtonV2 uses: the typography StyleConverter knows for each
 * button size (12, 14 and 16sp bold).
 */
public class TypeScale extends com.alvefen.memowidget.R.style {
    public static final int buttonSmall = U0;
    public static final int buttonMedium = T0;
    public static final int buttonLarge = S0;
}

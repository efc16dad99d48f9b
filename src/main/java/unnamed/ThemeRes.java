package unnamed;

import com.alvefen.memowidget.R;

/**
 * The app's R.style under the name its callers use. StyleConverter and BottomSheetButton only know
 * the styles of their fixed lists, so the names the widgets and dialogs pass to them stand for
 * styles of those lists. Two names are not styles: imagePicker is a title (string) and
 * defaultIconTint a colour.
 */
public class ThemeRes extends R.style {
    // StyleConverter.createWidgetStyle
    public static final int defaultButtonStyle = i;
    public static final int buttonPrimary = i;
    public static final int buttonConfirm = g;
    public static final int buttonSecondary = j;
    // StyleConverter.createColorScheme
    public static final int tag_style_default = C0;
    // StyleConverter.convertTypographyToTextStyle
    public static final int typographyTitle = O0;
    public static final int typographyMessage = c1;
    public static final int typographyInput = b1;
    public static final int listTitleStyle = b1;
    public static final int listTextStyle = b1;
    public static final int listSubtitleStyle = p1;
    public static final int listSubTextStyle = p1;
    public static final int defaultCheckBoxTextStyle = c1;
    public static final int tag_text_style_default = X0;
    // BottomSheetButton
    public static final int positiveButtonStyle = Button_Variant1_Large;
    public static final int negativeButtonStyle = Button_Variant4_Large;

    public static final int imagePicker = R.string.imagePicker;
    public static final int defaultIconTint = R.color.defaultIconTint;
}

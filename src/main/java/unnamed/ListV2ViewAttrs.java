/*
 * Each alias is a compile-time copy of an index into the TypedArray that obtainStyledAttributes
 * returns for the matching styleable.
 */
package unnamed;

import com.alvefen.memowidget.R;

/**
 * The app's R.styleable under the name its callers use. ButtonV2View and CheckBoxV2View name
 * their attribute indexes without the styleable prefix.
 */
public class ListV2ViewAttrs extends R.styleable {
    /**
     * Read these from a TypedArray obtained with the ButtonV2View styleable; against another
     * view's array the same index points at a different attribute.
     */
    public static final int buttonV2ViewText = buttonV2View_buttonV2ViewText;
    public static final int buttonV2ViewType = buttonV2View_buttonV2ViewType;
    public static final int buttonV2ViewStyle = buttonV2View_buttonV2ViewStyle;
    public static final int buttonV2ViewSize = buttonV2View_buttonV2ViewSize;
    public static final int buttonV2ViewLeadingIcon = buttonV2View_buttonV2ViewLeadingIcon;
    public static final int buttonV2ViewTrailingIcon = buttonV2View_buttonV2ViewTrailingIcon;
    /**
     * Check box indexes count within the CheckBoxV2View styleable, so they cannot be mixed with
     * the button indexes above.
     */
    public static final int checkBoxV2ViewText = checkBoxV2View_checkBoxV2ViewText;
    public static final int checkBoxV2ViewTextStyle = checkBoxV2View_checkBoxV2ViewTextStyle;
    public static final int checkBoxV2ViewTextColor = checkBoxV2View_checkBoxV2ViewTextColor;
    public static final int checkBoxV2ViewIconTypeCircle = checkBoxV2View_checkBoxV2ViewIconTypeCircle;
    public static final int checkBoxV2ViewIconTintColor = checkBoxV2View_checkBoxV2ViewIconTintColor;
}

package unnamed;

/** The app's R.style under the name the sheet header items use. */
public class CheckboxDefaults extends com.alvefen.memowidget.R.style {
    public static final int DEFAULT_TITLE_STYLE = O0;
    // ButtonV2View styles (StyleConverter.createWidgetStyle) of the account screen's delete button
    public static final int buttonStyleEnabled = i;
    public static final int buttonStyleDisabled = j;
}

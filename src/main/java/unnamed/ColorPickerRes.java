package unnamed;

/** The app's R.array under the name its callers use. */
public class ColorPickerRes extends com.alvefen.memowidget.R.array {}

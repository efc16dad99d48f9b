package unnamed;

/** The app's R.string under the name its callers use. */
public class StringRes extends com.alvefen.memowidget.R.string {}

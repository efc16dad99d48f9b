package unnamed;

/** The app's R.string under the name its callers use. */
public class StringIds extends com.alvefen.memowidget.R.string {}

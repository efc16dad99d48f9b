package unnamed;

/** The app's R.raw under the name its callers use. */
public class RawRes extends com.alvefen.memowidget.R.raw {}

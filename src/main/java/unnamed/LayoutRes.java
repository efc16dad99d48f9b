package unnamed;

/** The app's R.layout under the name its callers use. */
public class LayoutRes extends com.alvefen.memowidget.R.layout {}

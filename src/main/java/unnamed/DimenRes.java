package unnamed;

/** The app's R.dimen under the name its callers use. */
public class DimenRes extends com.alvefen.memowidget.R.dimen {}

package unnamed;

/** The app's R.drawable under the name its callers use. */
public class DrawableRes extends com.alvefen.memowidget.R.drawable {}

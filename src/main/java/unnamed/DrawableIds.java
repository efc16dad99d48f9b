package unnamed;

/** The app's R.drawable under the name its callers use. */
public class DrawableIds extends com.alvefen.memowidget.R.drawable {}

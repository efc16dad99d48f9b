package unnamed;

/** The app's R.id under the name its callers use. */
public class ViewIds extends com.alvefen.memowidget.R.id {}

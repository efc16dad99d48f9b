package unnamed;

/** The app's R.menu under the name its callers use. */
public class MenuIds extends com.alvefen.memowidget.R.menu {}

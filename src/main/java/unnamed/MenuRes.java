package unnamed;

/** The app's R.menu under the name its callers use. */
public class MenuRes extends com.alvefen.memowidget.R.menu {}

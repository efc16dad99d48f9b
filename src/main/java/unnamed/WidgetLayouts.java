package unnamed;

/** The app's R.layout under the name its callers use. */
public class WidgetLayouts extends com.alvefen.memowidget.R.layout {}

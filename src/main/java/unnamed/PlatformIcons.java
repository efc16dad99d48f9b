package unnamed;

/** The app's R.drawable under the name its callers use. */
public class PlatformIcons extends com.alvefen.memowidget.R.drawable {}

package unnamed;

/** The app's R.color under the name its callers use. */
public class SpacingDefaults extends com.alvefen.memowidget.R.color {}

package unnamed;

/** The app's R.drawable under the name its callers use. */
public class CheckboxIcons extends com.alvefen.memowidget.R.drawable {}

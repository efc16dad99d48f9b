package unnamed;

/** The app's R.bool under the name its callers use. */
public class BoolRes extends com.alvefen.memowidget.R.bool {}

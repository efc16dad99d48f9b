package unnamed;

/** The app's R.anim under the name its callers use. */
public class AnimRes extends com.alvefen.memowidget.R.anim {}

package unnamed;

/** The app's R.layout under the name its callers use; snack_bar is SnackBarFactory's name for the custom snack bar. */
public class LayoutRes extends com.alvefen.memowidget.R.layout {
    public static final int snack_bar = snackbar_custom;
    /** The background chooser's binding layout (activity_new_backgroundimage). */
    public static final int backgroundImageChoose = activity_new_backgroundimage;
}

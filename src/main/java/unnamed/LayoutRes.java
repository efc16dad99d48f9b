package unnamed;

/** The app's R.layout under the name its callers use; snack_bar is SnackBarFactory's name for the custom snack bar. */
public class LayoutRes extends com.alvefen.memowidget.R.layout {
    public static final int snack_bar = snackbar_custom;
}

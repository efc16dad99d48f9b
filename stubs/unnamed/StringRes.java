package unnamed;
public class StringRes extends com.alvefen.memowidget.R.string {}

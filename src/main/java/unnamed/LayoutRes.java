package unnamed;

public class LayoutRes extends com.alvefen.memowidget.R.layout {}

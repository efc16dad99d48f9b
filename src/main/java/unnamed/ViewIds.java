package unnamed;

public class ViewIds extends com.alvefen.memowidget.R.id {}

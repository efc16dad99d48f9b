package constants;

import unnamed.MemoLayoutConfig;

/**
 * Codes the widget configure screens and the trash list pass around: the widget size each
 * configure screen edits (the same codes as MemoLayoutConfig's WIDGET_*), and the list layouts.
 */
public final class RequestCodes {
    public static final int DEFAULT = MemoLayoutConfig.WIDGET_DEFAULT;
    public static final int SIZE_2X1 = MemoLayoutConfig.WIDGET_2X1;
    public static final int SIZE_2X2 = MemoLayoutConfig.WIDGET_2X2;
    public static final int SIZE_4X1 = MemoLayoutConfig.WIDGET_4X1;
    public static final int SIZE_4X2 = MemoLayoutConfig.WIDGET_4X2;
    public static final int SIZE_4X4 = MemoLayoutConfig.WIDGET_4X4;
    public static final int SIZE_5X1 = MemoLayoutConfig.WIDGET_5X1;
    public static final int SIZE_5X2 = MemoLayoutConfig.WIDGET_5X2;
    public static final int SIZE_5X5 = MemoLayoutConfig.WIDGET_5X5;
    public static final int RESIZE = MemoLayoutConfig.WIDGET_RESIZE;

    private RequestCodes() {
    }

    /** Regular list layout. */
    public static int getLayoutTypeList() {
        return MemoLayoutConfig.listType();
    }

    /** Thin one-line list layout. */
    public static int getLayoutTypeSimpleList() {
        return MemoLayoutConfig.smallType();
    }

    public static int getLayoutTypeGrid() {
        return MemoLayoutConfig.gridType();
    }
}

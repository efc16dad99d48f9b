package unnamed

/**
 * The widget sizes under their three names: the size string a widget row stores ("2x1", "resize"),
 * the size code its provider, update worker and configure screen use (MemoLayoutConfig.WIDGET_*)
 * and the provider class that draws it.
 */
object StringResources {
    private const val PROVIDER = "com.alvefen.memowidget.MemoWidgetProvider"

    private val entries = listOf(
        WidgetSizeEntry(MemoLayoutConfig.WIDGET_DEFAULT, "1x1", PROVIDER),
        WidgetSizeEntry(MemoLayoutConfig.WIDGET_2X1, "2x1", PROVIDER + "2x1"),
        WidgetSizeEntry(MemoLayoutConfig.WIDGET_2X2, "2x2", PROVIDER + "2x2"),
        WidgetSizeEntry(MemoLayoutConfig.WIDGET_4X1, "4x1", PROVIDER + "4x1"),
        WidgetSizeEntry(MemoLayoutConfig.WIDGET_4X2, "4x2", PROVIDER + "4x2"),
        WidgetSizeEntry(MemoLayoutConfig.WIDGET_4X4, "4x4", PROVIDER + "4x4"),
        WidgetSizeEntry(MemoLayoutConfig.WIDGET_5X1, "5x1", PROVIDER + "5x1"),
        WidgetSizeEntry(MemoLayoutConfig.WIDGET_5X2, "5x2", PROVIDER + "5x2"),
        WidgetSizeEntry(MemoLayoutConfig.WIDGET_5X5, "5x5", PROVIDER + "5x5"),
        WidgetSizeEntry(MemoLayoutConfig.WIDGET_RESIZE, "resize", PROVIDER + "Resize"),
    )

    /** Every widget size with its provider class. */
    @JvmStatic
    fun sizeEntries(): List<WidgetSizeEntry> = entries

    /** The size code of a stored size string; a string that names no size gives the 1x1 widget. */
    @JvmStatic
    fun findSize(sizeString: String): Int =
        entries.firstOrNull { it.sizeString == sizeString }?.sizeInt ?: MemoLayoutConfig.WIDGET_DEFAULT

    @JvmStatic
    fun getWidgetResId(sizeString: String): Int = findSize(sizeString)

    @JvmStatic
    fun parseConfigType(sizeString: String): Int = findSize(sizeString)

    /**
     * Whether the code is one of the widget sizes. A widget tap carrying one opens that widget's
     * editor; any other value (-1 when the "size" extra is missing) opens the main screen.
     */
    @JvmStatic
    fun isSizeConfigured(size: Int): Boolean = entries.any { it.sizeInt == size }

    @JvmStatic
    fun isConfigureSize(size: Int): Boolean = isSizeConfigured(size)

    @JvmStatic
    fun shouldOpenConfigure(size: Int): Boolean = isSizeConfigured(size)
}

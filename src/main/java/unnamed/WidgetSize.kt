package unnamed

/**
 * The memo editor's view of a widget: the size codes its configure screens edit (the same codes as
 * MemoLayoutConfig's WIDGET_*), whether its memo is new or stored (MemoEditType's pin widget modes),
 * how a todo list's text sits in it, and how many images a memo may hold.
 */
object WidgetSize {
    const val SIZE_1X1 = MemoLayoutConfig.WIDGET_DEFAULT
    const val SIZE_2X1 = MemoLayoutConfig.WIDGET_2X1
    const val SIZE_2X2 = MemoLayoutConfig.WIDGET_2X2
    const val SIZE_4X1 = MemoLayoutConfig.WIDGET_4X1
    const val SIZE_4X2 = MemoLayoutConfig.WIDGET_4X2
    const val SIZE_4X4 = MemoLayoutConfig.WIDGET_4X4
    const val SIZE_5X1 = MemoLayoutConfig.WIDGET_5X1
    const val SIZE_5X2 = MemoLayoutConfig.WIDGET_5X2
    const val SIZE_5X5 = MemoLayoutConfig.WIDGET_5X5
    const val SIZE_RESIZE = MemoLayoutConfig.WIDGET_RESIZE

    // A memo of a signed-in, subscribed user keeps its images in the cloud and may hold more.
    private const val MAX_MEDIA_COUNT_FREE = 1
    private const val MAX_MEDIA_COUNT_PREMIUM = 10

    @JvmStatic
    fun maxMediaCountFree(): Int = MAX_MEDIA_COUNT_FREE

    @JvmStatic
    fun maxMediaCountPremium(): Int = MAX_MEDIA_COUNT_PREMIUM

    // The modes of a memo of the app alone, edited with no widget: a new one and a stored one.
    @JvmStatic
    fun modeSingle(): Int = MemoEditType.APP_WIDGET_NEW

    @JvmStatic
    fun modeCustom(): Int = MemoEditType.APP_WIDGET_EDIT

    @JvmStatic
    fun modeNew(): Int = MemoEditType.APP_PIN_WIDGET_NEW

    @JvmStatic
    fun modeEdit(): Int = MemoEditType.APP_PIN_WIDGET_EDIT

    /** A todo list's text sits top left in its widget. */
    @JvmStatic
    fun defaultVAlign(): Int = MemoLayoutConfig.TOP

    @JvmStatic
    fun defaultHAlign(): Int = MemoLayoutConfig.LEFT
}

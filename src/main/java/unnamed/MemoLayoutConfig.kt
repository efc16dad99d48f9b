package unnamed

/**
 * Layout constants for memo widgets and memo lists: text alignment and shadow codes stored in
 * DbWidgetData, widget size codes, request codes of the image screens, the three list layouts and
 * how many lines each layout gives a memo's title and body.
 */
object MemoLayoutConfig {

    // Horizontal alignment (DbWidgetData.hAlign). The widget renderer reads 1 as left, 2 as right
    // and any other value as centred.
    const val CENTER = 0
    const val LEFT = 1
    const val RIGHT = 2

    // Vertical alignment (DbWidgetData.vAlign): 1 top, 2 bottom, any other value centred.
    const val MIDDLE = 0
    const val TOP = 1
    const val BOTTOM = 2

    // Text shadow (DbWidgetData.textShadow), in the order of the three shadow buttons.
    const val SHADOW_NORMAL = 0
    const val SHADOW_DOWN = 1
    const val SHADOW_UP = 2

    // A new widget's text is centred both ways without a shadow.
    const val DEFAULT_H_ALIGN = CENTER
    const val DEFAULT_V_ALIGN = MIDDLE
    const val DEFAULT_TEXT_SHADOW = SHADOW_NORMAL

    // Widget size codes, one per widget provider and configure screen (the "size" extra and the
    // size ordinal the update worker takes). The default widget is the 1x1 one.
    const val WIDGET_DEFAULT = 0
    const val WIDGET_2X1 = 1
    const val WIDGET_2X2 = 2
    const val WIDGET_4X1 = 3
    const val WIDGET_4X2 = 4
    const val WIDGET_4X4 = 5
    const val WIDGET_5X1 = 6
    const val WIDGET_5X2 = 7
    const val WIDGET_5X5 = 8
    const val WIDGET_RESIZE = 9

    /** The large (4x4) layout, used when a provider picks no size of its own. */
    const val LARGE = WIDGET_4X4

    /** Size assumed when an intent carries no "size" extra. */
    const val defaultSize = WIDGET_DEFAULT

    // Request codes of the image screens. Picking and cropping share one result path, and both
    // background request names start the same background chooser.
    const val REQUEST_CODE_IMAGE_PICK = 50300
    const val REQUEST_CODE_IMAGE_CROP = 50301
    const val REQUEST_IMAGE_CROP = REQUEST_CODE_IMAGE_CROP
    const val REQUEST_IMAGE_URL = 50302
    const val REQUEST_BACKGROUND_IMAGE = 50303
    const val REQUEST_BACKGROUND = REQUEST_BACKGROUND_IMAGE

    // The three memo list layouts, stored as the list type preference: thin one-line rows,
    // regular cards and the grid.
    private const val LAYOUT_THIN = 0
    private const val LAYOUT_REGULAR = 1
    private const val LAYOUT_GRID = 2

    val thinType: Int = LAYOUT_THIN
    val regularType: Int = LAYOUT_REGULAR
    val gridType: Int = LAYOUT_GRID

    // The same layouts as the list adapters name them: compact/plain/line is the thin layout,
    // large the regular one and medium the grid.
    val compactMode: Int = LAYOUT_THIN
    val largeMode: Int = LAYOUT_REGULAR
    val mediumMode: Int = LAYOUT_GRID
    val largeListType: Int = LAYOUT_REGULAR
    val mediumListType: Int = LAYOUT_GRID

    @JvmStatic
    fun listType(): Int = LAYOUT_REGULAR

    @JvmStatic
    fun gridType(): Int = LAYOUT_GRID

    @JvmStatic
    fun smallType(): Int = LAYOUT_THIN

    @JvmStatic
    fun largeLayout(): Int = LAYOUT_REGULAR

    @JvmStatic
    fun mediumLayout(): Int = LAYOUT_GRID

    @JvmStatic
    fun plainLayout(): Int = LAYOUT_THIN

    @JvmStatic
    fun lineLayoutType(): Int = LAYOUT_THIN

    /** List type used until the user picks one: regular cards. */
    @JvmStatic
    fun getDefaultListType(): Int = LAYOUT_REGULAR

    @JvmStatic
    fun defaultLayout(): Int = getDefaultListType()

    // Lines per memo in the main list. A regular card gives a memo with title and body one title
    // line and two body lines (three lines, like a title-less memo); a grid cell is narrower and
    // taller, one title line and three body lines (four). A thin row shows a single line.
    val defaultLines: Int = 1

    @JvmStatic
    fun defaultLines(): Int = 1

    @JvmStatic
    fun largeTitleLines(): Int = 1

    @JvmStatic
    fun largeBodyLines(): Int = 2

    @JvmStatic
    fun largeSingleLines(): Int = 3

    @JvmStatic
    fun mediumTitleLines(): Int = 1

    @JvmStatic
    fun mediumBodyLines(): Int = 3

    @JvmStatic
    fun mediumSingleLines(): Int = 4

    // The search list uses the same counts: "full" when title and body both exist, "partial"
    // for a memo with only one of them.
    val largeModeFullTitleLines: Int = 1
    val largeModeFullBodyLines: Int = 2
    val largeModePartialLines: Int = 3
    val mediumModeFullTitleLines: Int = 1
    val mediumModeFullBodyLines: Int = 3
    val mediumModePartialLines: Int = 4

    // The first (lock) screen list. There the large layout keeps three rows under a title and the
    // medium one two, so the body counts follow that.
    val defaultMaxLines: Int = 1
    val largeTitleMaxLines: Int = 1
    val largeBodyMaxLines: Int = 3
    val largeSingleTextMaxLines: Int = 4
    val mediumTitleMaxLines: Int = 1
    val mediumBodyMaxLines: Int = 2
    val mediumSingleTextMaxLines: Int = 3

    // Memo types: 30000 text memo, 40000 todo list.
    private const val MEMO_TYPE_MEMO = 30000

    @JvmStatic
    fun defaultMemoType(): Int = MEMO_TYPE_MEMO

    /**
     * Edit mode of a fresh editor state: a new memo. (The editor's mode codes live with
     * MemoEditType; 0 is its first, the new-memo mode.)
     */
    @JvmStatic
    fun defaultEditMode(): Int = 0

    /**
     * The "type" extra for opening the editor from the app's own list, i.e. a plain in-app memo
     * rather than a pinned widget.
     */
    @JvmStatic
    fun memoWidgetType(): Int = 0

    /** The "from" extra a widget puts on the intents it launches. */
    @JvmStatic
    fun launchSource(): String = "widget"
}

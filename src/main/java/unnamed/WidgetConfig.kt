package unnamed

/**
 * The list layouts of the memo lists as the list screens name them: the regular and the thin
 * layout are vertical lists, the grid layout is a staggered grid.
 */
object WidgetConfig {
    @JvmStatic
    fun linearType(): Int = MemoLayoutConfig.regularType

    @JvmStatic
    fun linearAlternateType(): Int = MemoLayoutConfig.thinType

    @JvmStatic
    fun staggeredType(): Int = MemoLayoutConfig.gridType

    /** The layout of the list screens that keep one layout (the conflict list): the regular list. */
    @JvmStatic
    fun getListMode(): Int = linearType()
}

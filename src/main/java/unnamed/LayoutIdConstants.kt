package unnamed

/**
 * The string ids a lock-screen theme names its layout and its memo list with
 * (FirstscreenThemeItem.layoutId and listItemId), as the theme list in res/raw/firstscreen_themes.json
 * writes them.
 */
object LayoutIdConstants {
    private const val LAYOUT_GENERAL = "general"
    private const val LAYOUT_BIG_WATCH = "big_watch"

    private const val PAGE_DEFAULT = "page_default"
    private const val PAGE_SECOND = "page_second"
    private const val PAGE_THIRD = "page_third"

    private const val LIST_LINEAR = "list_linear"
    private const val LIST_LINEAR_PHOTO = "list_linear_photo"
    private const val LIST_GRID = "list_grid"

    /** The general layout: clock above the memos. */
    @JvmStatic fun generalLayoutId(): String = LAYOUT_GENERAL

    /** The big clock layout. */
    @JvmStatic fun bigWatchLayoutId(): String = LAYOUT_BIG_WATCH

    /** The layout used when a theme names none the app knows; the general one. */
    @JvmStatic fun defaultLayoutId(): String = LAYOUT_GENERAL

    @JvmStatic fun alternativeLayoutId(): String = LAYOUT_BIG_WATCH

    // Memo lists shown as pages, one memo at a time.
    @JvmStatic fun pageListItemId1(): String = PAGE_DEFAULT
    @JvmStatic fun pageListItemId2(): String = PAGE_SECOND
    @JvmStatic fun pageListItemId3(): String = PAGE_THIRD
    @JvmStatic fun pagerPrimaryId(): String = PAGE_DEFAULT
    @JvmStatic fun pagerSecondaryId(): String = PAGE_SECOND
    @JvmStatic fun pagerTertiaryId(): String = PAGE_THIRD

    // Memo lists shown as a scrolling list: plain, with photos, or a two-column grid.
    @JvmStatic fun listLinearId(): String = LIST_LINEAR
    @JvmStatic fun listLinearAltId(): String = LIST_LINEAR_PHOTO
    @JvmStatic fun listGridId(): String = LIST_GRID
}

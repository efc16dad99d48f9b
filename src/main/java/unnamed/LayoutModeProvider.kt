package unnamed

/** The main list's layout modes as stored by MemoWidgetPrefs.saveListType. */
object LayoutModeProvider {
    const val LIST = 0
    const val GRID = 1
    const val STAGGERED = 2
}

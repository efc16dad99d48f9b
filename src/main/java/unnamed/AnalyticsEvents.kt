package unnamed

/**
 * Analytics event names, written as "screen:action" like the app's other events.
 */
object AnalyticsEvents {

    /** Main list: the view type (thin, regular, grid) was changed. */
    val viewTypeEvent: String = "main:viewType"

    /** Main list: the sort type or order was changed. */
    val sortEvent: String = "main:sort"

    @JvmStatic
    fun viewTypeEvent(): String = viewTypeEvent

    @JvmStatic
    fun sortEvent(): String = sortEvent

    /** Account settings: the user logged out. */
    val logoutAction: String = "account:logout"

    /** Memo editor: an image of the user's own was added. */
    val menu_click_donate: String = "menu_click_donate"

    /** First screen settings: a lock screen background was chosen. */
    @JvmStatic
    fun getBackgroundEventName(): String = "firstscreenSetting:background"

    /** First screen onboarding: the next button with the chosen theme. */
    @JvmStatic
    fun getOnboardNextEvent(): String = "onboardFirstscreen:next"

    /** Account settings: account deletion was confirmed. */
    @JvmStatic
    fun deleteUserEvent(): String = "account:deleteUser"

    object EventNames {
        @JvmStatic
        fun conflictGroupClick(): String = "conflict:groupClick"

        // Main list memo actions.
        fun openMemo(): String = "main:openMemo"

        fun pinMemo(): String = "main:pinMemo"

        fun deleteMemo(): String = "main:deleteMemo"

        fun newMemo(): String = "main:newMemo"

        /** Trash: emptied, with the number of groups it held. */
        @JvmStatic
        fun trashCount(): String = "trash:empty"

        @JvmStatic
        fun groupOpen(): String = "trash:groupOpen"

        @JvmStatic
        fun themeSelected(): String = "firstTheme:select"

        // Widget style dialog.
        @JvmStatic
        fun getTextStyle(): String = "widgetStyle:textStyle"

        @JvmStatic
        fun getTextShadow(): String = "widgetStyle:textShadow"

        @JvmStatic
        fun getTextHalign(): String = "widgetStyle:textAlign"

        @JvmStatic
        fun getTextColor(): String = "widgetStyle:textColor"

        @JvmStatic
        fun getBackgroundColor(): String = "widgetStyle:backgroundColor"

        @JvmStatic
        fun getBorderColor(): String = "widgetStyle:borderColor"

        // Completed items of a todo memo.
        // Memo editor: a memo saved, moved to the trash, deleted, taken off its widget, closed, and
        // deleted from the editor's own delete dialog.
        val memoSave: String = "memo:save"
        val memoMoveToTrash: String = "memo:moveToTrash"
        val memoDelete: String = "memo:delete"
        val memoUnlink: String = "memo:unlink"
        val memoClose: String = "memo:close"
        val memoDeleteItem: String = "memo:deleteItem"

        val deleteCompleted: String = "todo:deleteCompleted"
        val expandCompleted: String = "todo:expandCompleted"
        val collapseCompleted: String = "todo:collapseCompleted"
        val uncheckCompleted: String = "todo:uncheckCompleted"
    }
}

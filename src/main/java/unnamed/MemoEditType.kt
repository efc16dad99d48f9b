package unnamed

/**
 * Codes of the memo editor. The widget type says what the editor writes: a memo of the app alone
 * (APP_WIDGET, the "type" extra MemoLayoutConfig.memoWidgetType() gives) or a memo shown by a home
 * screen widget (APP_PIN_WIDGET). The edit mode says whether that memo is new or already stored;
 * a save of a NEW memo inserts it and turns the mode into the matching EDIT one.
 */
object MemoEditType {
    const val APP_WIDGET = 0
    const val APP_PIN_WIDGET = 1

    const val APP_WIDGET_NEW = 0
    const val APP_WIDGET_EDIT = 1
    const val APP_PIN_WIDGET_NEW = 2
    const val APP_PIN_WIDGET_EDIT = 3
}

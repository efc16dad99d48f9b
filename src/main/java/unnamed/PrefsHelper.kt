package unnamed

/** The app's settings under the name some callers use; see MemoWidgetPrefs. */
typealias PrefsHelper = MemoWidgetPrefs

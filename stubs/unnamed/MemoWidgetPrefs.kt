package unnamed
class MemoWidgetPrefs { companion object PrefsHelper { fun saveAdId(c: android.content.Context, s: String) {}; fun getWebviewClearTime(c: android.content.Context) = 0L; fun saveWebviewClearTime(c: android.content.Context, l: Long) {} } }

package unnamed

import android.content.Context
import com.alvefen.memowidget.firstscreen.data.FirstscreenThemeItem

/** All lock-screen themes in one list, groups in order, for the onboarding theme grid. */
class ThemeRepository(private val context: Context) {
    fun getThemes(): List<FirstscreenThemeItem> =
        ThemeConfigLoader(context).loadThemeConfigs().flatMap { it.items }
}

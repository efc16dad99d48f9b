package unnamed

import android.content.Context
import com.alvefen.memowidget.firstscreen.data.FirstscreenThemeConfigItem
import com.google.gson.reflect.TypeToken

/**
 * The lock-screen themes offered in the theme screen, in their groups (res/raw/firstscreen_themes.json).
 * Each theme names its layout, its memo list and the background picture kept in file storage.
 */
class ThemeConfigLoader(private val context: Context) {
    fun loadThemeConfigs(): List<FirstscreenThemeConfigItem> {
        val type = object : TypeToken<List<FirstscreenThemeConfigItem>>() {}.type
        return AppUtils.readJsonResource<List<FirstscreenThemeConfigItem>>(context, R.raw.firstscreen_themes, type) ?: emptyList()
    }
}

/*
 * Builds FirstscreenViewModel directly over fresh repositories and a RoomDataManager on a plain
 * Application, then checks how stored theme choices select the lock-screen layout. Themes come
 * from ThemeRepository and are counted against all items of all groups from ThemeConfigLoader.
 * Choices are written through AppPreferences and read back through getLayoutResId and
 * getThemeItem.
 */
package com.alvefen.memowidget.firstscreen

import android.app.Application
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.firstscreen.data.LockscreenPreference
import com.alvefen.memowidget.firstscreen.data.LockscreenRepository
import com.alvefen.memowidget.firstscreen.data.WeatherRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import unnamed.AppPreferences
import unnamed.FirstscreenDataManager
import unnamed.FirstscreenViewModel
import unnamed.LayoutRes
import unnamed.LocationHelper
import unnamed.ThemeConfigLoader
import unnamed.ThemeRepository
import unnamed.WeatherService

/** The lock-screen theme: offered, chosen, stored, and the layout the lock screen then uses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockscreenThemeTest {
    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = FirstscreenViewModel(
        LockscreenRepository(), WeatherService(), FirstscreenDataManager(RoomDataManager(context)),
        WeatherRepository(WeatherService(), AppPreferences(context)), LocationHelper()
    )

    @Test
    fun chosenThemeIsStoredAndPicksTheLockScreenLayout() {
        // Before any choice: the general layout with pages.
        assertEquals(LayoutRes.defaultLayout, viewModel.getLayoutResId(context))

        val themes = ThemeRepository(context).getThemes()
        // The repository must offer one theme for each item of every config group.
        assertEquals(ThemeConfigLoader(context).loadThemeConfigs().sumOf { it.items.size }, themes.size)
        // The first theme of big-watch type is expected to map to the alternative layout.
        val bigClock = themes.first { it.itemType == LockscreenPreference.LAYOUT_TYPE_BIG_WATCH }

        AppPreferences.saveSelectedTheme(context, bigClock)
        // No theme picked (the onboarding was skipped) keeps the stored one.
        AppPreferences.saveSelectedTheme(context, null)

        assertEquals(bigClock.themeId, AppPreferences.getThemeItem(context).themeId)
        assertEquals(LayoutRes.alternativeLayout, viewModel.getLayoutResId(context))
        // The page flag the view model reports must match the chosen theme.
        assertEquals(bigClock.isPageType, viewModel.getThemeItem(context).isPageType)
    }

    @Test
    fun themeWithAnUnknownLayoutFallsBackToTheGeneralLayout() {
        val theme = ThemeRepository(context).getThemes().first()
        // Same theme, only its layoutId replaced with one no layout matches.
        AppPreferences.saveThemeItem(context, theme.copy(layoutId = "no_such_layout"))

        assertEquals(LayoutRes.defaultLayout, viewModel.getLayoutResId(context))
        // Once its layout is unknown, the stored theme also reads back as the general type.
        assertEquals(LockscreenPreference.LAYOUT_TYPE_GENERAL, AppPreferences.getThemeItem(context).itemType)
    }
}

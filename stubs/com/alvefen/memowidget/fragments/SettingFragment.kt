// TEMPORARY until src/main/java/com/alvefen/memowidget/fragments/SettingFragment.kt enters the build:
// the settings screen, named by class where the main menu opens it.
package com.alvefen.memowidget.fragments
class SettingFragment : androidx.fragment.app.Fragment()

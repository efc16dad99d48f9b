// TEMPORARY until src/main/java/com/alvefen/memowidget/fragments/SettingPinlockFragment.kt enters the build:
// the PIN lock settings screen, which the settings open by class name.
package com.alvefen.memowidget.fragments

class SettingPinlockFragment : androidx.fragment.app.Fragment()

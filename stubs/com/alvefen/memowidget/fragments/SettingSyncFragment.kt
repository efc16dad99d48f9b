// TEMPORARY until src/main/java/com/alvefen/memowidget/fragments/SettingSyncFragment.kt enters the build:
// the cloud sync settings screen (profile, sync now, sign-out), which the settings open by class name.
package com.alvefen.memowidget.fragments

class SettingSyncFragment : androidx.fragment.app.Fragment()

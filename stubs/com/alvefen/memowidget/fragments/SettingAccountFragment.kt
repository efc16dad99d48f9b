// TEMPORARY until src/main/java/com/alvefen/memowidget/fragments/SettingAccountFragment.kt enters the build:
// the account data screen (deleting the account and its memos), which the settings open by class name.
package com.alvefen.memowidget.fragments

class SettingAccountFragment : androidx.fragment.app.Fragment()

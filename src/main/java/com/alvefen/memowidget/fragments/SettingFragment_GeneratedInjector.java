package com.alvefen.memowidget.fragments;

/**
 * The fragment component implements this; Hilt_SettingFragment.inject() casts the component to it.
 */
public interface SettingFragment_GeneratedInjector {
  void injectSettingFragment(SettingFragment settingFragment);
}

package com.alvefen.memowidget.fragments;

/**
 * The fragment component implements this; Hilt_SettingPinlockFragment.inject() casts the component to it.
 */
public interface SettingPinlockFragment_GeneratedInjector {
  void injectSettingPinlockFragment(SettingPinlockFragment settingPinlockFragment);
}

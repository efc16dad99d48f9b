package com.alvefen.memowidget;

/**
 * The app's R.string under the name SettingViewModel uses: its debug menu items take these as
 * their text and their id. (unnamed.MenuIds is R.menu.)
 */
public class MenuIds extends R.string {}

/*
 * Declares the injection method that the fragment component must implement, so that
 * Hilt_SettingAccountFragment can cast the component to this type.
 */
package com.alvefen.memowidget.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * InstallIn(FragmentComponent) adds this interface to the fragment component; OriginatingElement
 * links it to SettingAccountFragment.
 */
@OriginatingElement(
    topLevelClass = SettingAccountFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SettingAccountFragment_GeneratedInjector {
  void injectSettingAccountFragment(SettingAccountFragment settingAccountFragment);
}

/*
 * Declares the method that Hilt_SettingSyncFragment calls after casting the fragment component,
 * which implements this interface, to fill the fragment's fields.
 */
package com.alvefen.memowidget.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, which is why the cast in Hilt_SettingSyncFragment succeeds.
 */
@OriginatingElement(
    topLevelClass = SettingSyncFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SettingSyncFragment_GeneratedInjector {
  void injectSettingSyncFragment(SettingSyncFragment settingSyncFragment);
}

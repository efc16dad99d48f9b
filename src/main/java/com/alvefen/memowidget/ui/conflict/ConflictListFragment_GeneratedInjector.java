/*
 * Declares the method that Hilt_ConflictListFragment calls, after casting the fragment component
 * to this type, to inject ConflictListFragment.
 */
package com.alvefen.memowidget.ui.conflict;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so the component implements this and the base class's cast
 * holds.
 */
@OriginatingElement(
    topLevelClass = ConflictListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConflictListFragment_GeneratedInjector {
  void injectConflictListFragment(ConflictListFragment conflictListFragment);
}

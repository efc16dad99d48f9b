/*
 * Puts a TrashListFragment member-injection method on Hilt's fragment component;
 * Hilt_TrashListFragment.inject casts the component to this type to call it.
 */
package com.alvefen.memowidget.ui.trash;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrashListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TrashListFragment_GeneratedInjector {
  void injectTrashListFragment(TrashListFragment trashListFragment);
}

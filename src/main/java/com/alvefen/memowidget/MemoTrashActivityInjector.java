package com.alvefen.memowidget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point of the activity component that Hilt_MemoTrashActivity casts its component to.
 */
@OriginatingElement(
    topLevelClass = MemoTrashActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MemoTrashActivityInjector {
  void injectMemoTrashActivity(MemoTrashActivity memoTrashActivity);
}

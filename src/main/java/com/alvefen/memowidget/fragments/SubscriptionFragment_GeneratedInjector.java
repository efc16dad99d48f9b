/*
 * Declares the method through which Hilt_SubscriptionFragment, after casting the fragment
 * component to this type, injects SubscriptionFragment's fields.
 */
package com.alvefen.memowidget.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * InstallIn(FragmentComponent) makes the fragment component implement this, which the base class's
 * cast depends on.
 */
@OriginatingElement(
    topLevelClass = SubscriptionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubscriptionFragment_GeneratedInjector {
  void injectSubscriptionFragment(SubscriptionFragment subscriptionFragment);
}

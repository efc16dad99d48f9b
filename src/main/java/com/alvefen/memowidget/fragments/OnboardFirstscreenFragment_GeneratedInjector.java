package com.alvefen.memowidget.fragments;

/**
 * Hilt_OnboardFirstscreenFragment casts its generated component to this type to inject the fragment's fields.
 */
public interface OnboardFirstscreenFragment_GeneratedInjector {
    void injectOnboardFirstscreenFragment(OnboardFirstscreenFragment onboardFirstscreenFragment);
}

package com.alvefen.memowidget.fragments;

/**
 * Hilt_OnboardUpdateStep2Fragment casts its generated component to this type to inject the fragment's fields.
 */
public interface OnboardUpdateStep2Fragment_GeneratedInjector {
    void injectOnboardUpdateStep2Fragment(OnboardUpdateStep2Fragment onboardUpdateStep2Fragment);
}

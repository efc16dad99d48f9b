package com.alvefen.memowidget.fragments;

/**
 * Hilt_OnboardFirstStep2Fragment casts its generated component to this type to inject the fragment's fields.
 */
public interface OnboardFirstStep2Fragment_GeneratedInjector {
    void injectOnboardFirstStep2Fragment(OnboardFirstStep2Fragment onboardFirstStep2Fragment);
}

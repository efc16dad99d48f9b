package com.alvefen.memowidget.fragments;

/**
 * Hilt_OnboardUpdateStep1Fragment casts its generated component to this type to inject the fragment's fields.
 */
public interface OnboardUpdateStep1Fragment_GeneratedInjector {
    void injectOnboardUpdateStep1Fragment(OnboardUpdateStep1Fragment onboardUpdateStep1Fragment);
}

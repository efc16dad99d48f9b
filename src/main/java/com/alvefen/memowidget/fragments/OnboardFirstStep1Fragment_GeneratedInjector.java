package com.alvefen.memowidget.fragments;

/**
 * Hilt_OnboardFirstStep1Fragment casts its generated component to this type to inject the fragment's fields.
 */
public interface OnboardFirstStep1Fragment_GeneratedInjector {
    void injectOnboardFirstStep1Fragment(OnboardFirstStep1Fragment onboardFirstStep1Fragment);
}

/*
 * Injection entry point the Hilt component exposes for BackgroundImageSearchActivity.
 */
package com.alvefen.memowidget.core.activities;

public interface BackgroundImageSearchActivity_GeneratedInjector {
  void injectBackgroundImageSearchActivity(BackgroundImageSearchActivity backgroundImageSearchActivity);
}

/*
 * Declares the member-injection method for PopupSocialLoginFragment.
 * @InstallIn(FragmentComponent.class) puts it on the fragment component, which lets
 * Hilt_PopupSocialLoginFragment cast that component to this type and inject.
 */
package com.alvefen.memowidget.ui.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PopupSocialLoginFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PopupSocialLoginFragment_GeneratedInjector {
  void injectPopupSocialLoginFragment(PopupSocialLoginFragment popupSocialLoginFragment);
}

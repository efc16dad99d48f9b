/*
 * Adds injection for FirstSettingActivity on top of FirstActivity, using its own flag so that the
 * parent's flag is left untouched.
 */
package me.thedaybefore.memowidget.firstscreen.activities;

import P4.e_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_FirstSettingActivity extends FirstActivity {
  private boolean injected2 = false;

  Hilt_FirstSettingActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * The listener registered by each constructor dispatches to this override, and the parent's
   * inject() is never called. injected2 alone therefore limits injection to a single run.
   */
  @Override
  protected void inject() {
    if (!injected2) {
      injected2 = true;
      ((FirstSettingActivityComponent) ((P4.c) e_2.a(this)).n()).injectFirstSettingActivity((FirstSettingActivity) e_2.a(this));
    }
  }
}

/*
 * Second injection layer for FirstSettingActivity. Like its parent, it registers a
 * context-available listener that calls inject(). Injection uses the same component that the
 * parent's componentManager() provides, but goes through the settings-specific injector.
 */
package com.alvefen.memowidget.firstscreen.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.FirstSettingActivity_GeneratedInjector;

public abstract class Hilt_FirstSettingActivity extends FirstActivity {
    private boolean injectionDone2 = false;

    Hilt_FirstSettingActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Both this listener and the one in Hilt_FirstActivity call this override, so injectionDone2
     * lets only the first call inject; the parent's own injector is never used.
     */
    @Override
    protected void inject() {
        if (!this.injectionDone2) {
            this.injectionDone2 = true;
            ((FirstSettingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFirstSettingActivity((FirstSettingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

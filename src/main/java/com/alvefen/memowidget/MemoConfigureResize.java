/*
 * Opens the shared widget configuration activity after passing RequestCodes.RESIZE to
 * setWidgetSize, ahead of super.onCreate so creation sees it.
 */
package com.alvefen.memowidget;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import constants.RequestCodes;

@StabilityInferred(parameters = 0)
public final class MemoConfigureResize extends MemoConfigureWidgetActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setWidgetSize(RequestCodes.RESIZE);
        super.onCreate(savedInstanceState);
    }
}

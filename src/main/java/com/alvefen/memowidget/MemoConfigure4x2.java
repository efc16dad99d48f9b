/*
 * Opens the shared widget configuration activity after passing RequestCodes.SIZE_4X2 to
 * setWidgetSize, ahead of super.onCreate so creation sees it.
 */
package com.alvefen.memowidget;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import constants.RequestCodes;

@StabilityInferred(parameters = 0)
public final class MemoConfigure4x2 extends MemoConfigureWidgetActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setWidgetSize(RequestCodes.SIZE_4X2);
        super.onCreate(savedInstanceState);
    }
}

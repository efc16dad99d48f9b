// Stand-in for MoPub's com.mopub.common.util.Views (the MoPub SDK is not served by any registry).
package com.mopub.common.util;

import android.view.View;
import android.view.ViewGroup;

public final class Views {
    private Views() {
    }

    /** Takes the view out of its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

// Stand-in for AppLovin SDK's com.applovin.sdk.AppLovinSdkUtils (not served by any registry).
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    /** Rounds dp * density to the nearest pixel. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A width and height in dp. */
    public static final class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public String toString() {
            return "Size(width=" + width + ", height=" + height + ")";
        }
    }
}

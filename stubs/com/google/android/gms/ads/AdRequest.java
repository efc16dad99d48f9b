// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (not served by any registry).
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code for a request that no ad filled. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

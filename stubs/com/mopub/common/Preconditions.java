// Stand-in for MoPub's com.mopub.common.Preconditions (the MoPub SDK is not served by any registry).
package com.mopub.common;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("Object can not be null.");
        }
    }
}

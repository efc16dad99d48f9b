// Stand-in for MoPub's com.mopub.mobileads.MoPubErrorCode (the MoPub SDK is not served by any registry):
// the errors the app's adapters report.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NETWORK_NO_FILL(2, "No ads found."),
    HTML_LOAD_ERROR(3, "Error loading HTML ad."),
    UNSPECIFIED(10000, "Unspecified error.");

    private final int intCode;
    private final String message;

    MoPubErrorCode(int intCode, String message) {
        this.intCode = intCode;
        this.message = message;
    }

    public int getIntCode() {
        return intCode;
    }

    @Override
    public String toString() {
        return message;
    }
}

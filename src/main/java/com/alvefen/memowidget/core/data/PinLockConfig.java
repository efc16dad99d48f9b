/*
 * Holds PIN lock settings: the PIN text, a fingerprint flag and a public pin-lock flag.
 */
package com.alvefen.memowidget.core.data;

import android.text.TextUtils;

public final class PinLockConfig {
    public static final int $stable = 8;
    private String pinCode;
    private boolean isUseFingerprint;
    public boolean isUsePinLock;

    /**
     * True only for a non-null, non-empty PIN; isUsePinLock is set separately, so the flag and the
     * presence of a PIN can disagree.
     */
    public final boolean existPincode() {
        return !TextUtils.isEmpty(this.pinCode);
    }

    public final String getPinCode() {
        return this.pinCode;
    }

    public final boolean isUseFingerprint() {
        return this.isUseFingerprint;
    }

    public final void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public final void setUseFingerprint(boolean isUseFingerprint) {
        this.isUseFingerprint = isUseFingerprint;
    }
}

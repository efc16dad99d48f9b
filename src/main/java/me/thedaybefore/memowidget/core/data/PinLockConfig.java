/*
 * Keeps the app's lock settings: a public on/off flag, a fingerprint flag and an optional PIN
 * code.
 */
package me.thedaybefore.memowidget.core.data;

import android.text.TextUtils;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class PinLockConfig {

    public static final int $stable = 8;

    /**
     * 앱 보안모드 사용 여부
     */
    public boolean isUsePinLock;

    /**
     * 지문인식 사용여부
     */
    private boolean isUseFingerprint;

    private String pinCode;

    /**
     * Null and empty both count as no PIN, so after setPinCode("") this returns false.
     */
    public final boolean existPincode () {
        return !TextUtils.isEmpty(pinCode);
    }

    public final String getPinCode () {
        return pinCode;
    }

    public final boolean isUseFingerprint () {
        return isUseFingerprint;
    }

    public final void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public final void setUseFingerprint(boolean useFingerprint) {
        isUseFingerprint = useFingerprint;
    }

}

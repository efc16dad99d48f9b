// Stand-in for PFLockScreen's com.beautycoder.pflockscreen.viewmodels.PFPinCodeViewModel (PFLockScreen is
// not served by any registry reached here): turns a PIN into the encoded string the app stores, and checks
// an entered PIN against it. The encoding is a salted SHA-256 digest: "pf1:<salt>:<digest>" in Base64.
package com.beautycoder.pflockscreen.viewmodels;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class PFPinCodeViewModel {
    private static final String PREFIX = "pf1";
    private static final int SALT_BYTES = 16;

    public String encodePin(String pin) {
        byte[] salt = new byte[SALT_BYTES];
        new SecureRandom().nextBytes(salt);
        return PREFIX + ":" + base64(salt) + ":" + base64(digest(salt, pin));
    }

    /** False for a missing or malformed encoded code. */
    public boolean checkPin(String encodedPin, String pin) {
        if (encodedPin == null || pin == null) {
            return false;
        }
        String[] parts = encodedPin.split(":");
        if (parts.length != 3 || !PREFIX.equals(parts[0])) {
            return false;
        }
        try {
            byte[] salt = Base64.decode(parts[1], Base64.NO_WRAP);
            byte[] expected = Base64.decode(parts[2], Base64.NO_WRAP);
            return MessageDigest.isEqual(expected, digest(salt, pin));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static byte[] digest(byte[] salt, String pin) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(salt);
            sha.update(pin.getBytes(StandardCharsets.UTF_8));
            return sha.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}

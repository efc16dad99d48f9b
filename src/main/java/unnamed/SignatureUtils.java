/*
 * Looks up an installed package's signing certificate and hashes it with SHA-1, and obtains
 * MessageDigest instances without throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {
    public static final int DEFAULT = 0;
    private static final Object LOCK = new Object();

    @Deprecated
    public static byte[] getSignatureSha1(Context context, String str) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES, which fills in packageInfo.signatures; an
        // unknown package throws NameNotFoundException.
        PackageInfo packageInfo = PackageWrappers.get(context).getPackageInfo(str, 64);
        MessageDigest messageDigest = null;
        // Returns null unless there is exactly one signature, so packages signed with several
        // certificates yield no digest.
        if (packageInfo.signatures == null || packageInfo.signatures.length != 1) {
            return null;
        }
        MessageDigest messageDigest2 = getMessageDigest("SHA1");
        if (messageDigest2 != null) {
            messageDigest = messageDigest2;
        }
        if (messageDigest == null) {
            return null;
        }
        // The result is the 20-byte SHA-1 of the first and only certificate's encoded bytes.
        return messageDigest.digest(packageInfo.signatures[0].toByteArray());
    }

    /**
     * Tries getInstance for the algorithm up to two times; it returns null instead of throwing
     * when the algorithm is unavailable.
     */
    public static MessageDigest getMessageDigest(String str) {
        for (int i = 0; i < 2; i++) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(str);
                if (messageDigest != null) {
                    return messageDigest;
                }
            } catch (NoSuchAlgorithmException unused) {
            }
        }
        return null;
    }
}

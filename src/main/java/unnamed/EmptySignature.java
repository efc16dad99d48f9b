/*
 * Singleton cache key that feeds no bytes into a digest, so mixing it into a MessageDigest leaves
 * the digest unchanged.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    public String toString() {
        return "EmptySignature";
    }
}

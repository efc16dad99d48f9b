/*
 * Throws GeneralSecurityException whose message is middle, then left, then right; a null left or
 * right prints as "null".
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class SecurityChecks {
    public static void fail(Object left, String middle, Object right) throws GeneralSecurityException {
        throw new GeneralSecurityException(new StringBuilder(middle).append(String.valueOf(left)).append(right).toString());
    }
}

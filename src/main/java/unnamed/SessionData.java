/*
 * Value object holding one session id, with equality, hashing and a string form based on that id
 * alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SessionData {
    private final String sessionId;

    public SessionData(String str) {
        this.sessionId = str;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionData)) {
            return false;
        }
        SessionData other = (SessionData) obj;
        // Intrinsics.areEqual is null-safe, so two instances with null ids are equal.
        return Intrinsics.areEqual(this.sessionId, other.sessionId);
    }

    @Override
    public int hashCode() {
        String str = this.sessionId;
        // A null id hashes to 0, which keeps hashCode consistent with the null-safe equals.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public String toString() {
        return "FirebaseSessionsData(sessionId=" + this.sessionId + ')';
    }
}

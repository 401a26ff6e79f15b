/*
 * Value object wrapping one session id, which may be null. equals compares the ids, and hashCode
 * maps a null id to 0.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

public final class SessionData {

    public SessionData(String sessionId) {
        this.sessionId = sessionId;
    }

    private final String sessionId;

    public final String getSessionId() {
        return this.sessionId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionData)) {
            return false;
        } else {
            SessionData otherData = (SessionData)other;
            return Intrinsics.areEqual(this.sessionId, otherData.sessionId);
        }
    }

    public int hashCode() {
        // A null id hashes to 0. This matches equals, where Intrinsics.areEqual treats two null
        // ids as equal.
        return this.sessionId == null ? 0 : this.sessionId.hashCode();
    }

    public String toString() {
        return "FirebaseSessionsData(sessionId=" + this.sessionId + ")";
    }
}

/*
 * Immutable value that describes one session: its id, the first session's id, an int index and a
 * long start timestamp. The constructor rejects null ids. equals, hashCode and toString cover all
 * four fields, so two instances are equal only when every field matches.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {
    private final String sessionId;
    private final String firstSessionId;
    private final int sessionIndex;
    private final long sessionStartTimestampUs;

    public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        // Both ids are checked before any field is assigned, so a null id throws and no instance
        // is created. hashCode relies on this to call hashCode on both ids without null checks.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(firstSessionId, "firstSessionId");
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    public final String getFirstSessionId() {
        return this.firstSessionId;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final int getSessionIndex() {
        return this.sessionIndex;
    }

    public final long getSessionStartTimestampUs() {
        return this.sessionStartTimestampUs;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionDetails)) {
            return false;
        } else {
            SessionDetails otherDetails = (SessionDetails)other;
            // The ids are compared first, then the index, then the timestamp; the first difference
            // returns false.
            if (!Intrinsics.areEqual(this.sessionId, otherDetails.sessionId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstSessionId, otherDetails.firstSessionId)) {
                return false;
            } else if (this.sessionIndex != otherDetails.sessionIndex) {
                return false;
            } else {
                return this.sessionStartTimestampUs == otherDetails.sessionStartTimestampUs;
            }
        }
    }

    public int hashCode() {
        int sessionIdHash = this.sessionId.hashCode();
        int firstSessionIdHash = this.firstSessionId.hashCode();
        int sessionIndexHash = Integer.hashCode(this.sessionIndex);
        // Folds the four hashes with multiplier 31 in field order. Long.hashCode XORs the high and
        // low 32 bits of the timestamp, so timestamps that differ only in their upper bits still
        // change the hash.
        return (((sessionIdHash * 31 + firstSessionIdHash) * 31 + sessionIndexHash) * 31) + Long.hashCode(this.sessionStartTimestampUs);
    }

    public String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", sessionStartTimestampUs=" + this.sessionStartTimestampUs + ")";
    }
}

/*
 * Immutable record that bundles an event type with its session data and application info. The
 * constructor requires all three to be non-null. equals and hashCode cover the three fields, so
 * two events match only when the type, session data and application info all match.
 */
package app.session2;

import kotlin.jvm.internal.Intrinsics;

public final class SessionEvent {
    private final EventType eventType;
    private final SessionInfo sessionData;
    private final ApplicationInfo applicationInfo;

    public SessionEvent(EventType eventType, SessionInfo sessionData, ApplicationInfo applicationInfo) {
        // The arguments are checked in order, and the first null throws before any field is
        // assigned. hashCode therefore calls hashCode on every field without null checks.
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(sessionData, "sessionData");
        Intrinsics.checkNotNullParameter(applicationInfo, "applicationInfo");
        this.eventType = eventType;
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    public final ApplicationInfo getApplicationInfo() {
        return this.applicationInfo;
    }

    public final EventType getEventType() {
        return this.eventType;
    }

    public final SessionInfo getSessionData() {
        return this.sessionData;
    }

    /**
     * eventType is compared by reference with !=. The other two fields go through Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SessionEvent)) {
            return false;
        } else {
            SessionEvent otherEvent = (SessionEvent)other;
            if (this.eventType != otherEvent.eventType) {
                return false;
            } else if (!Intrinsics.areEqual(this.sessionData, otherEvent.sessionData)) {
                return false;
            } else if (!Intrinsics.areEqual(this.applicationInfo, otherEvent.applicationInfo)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // Folds the three field hashes with multiplier 31 in field order, starting from the event
        // type's hash.
        int result = this.eventType.hashCode();
        int sessionDataHash = this.sessionData.hashCode();
        return ((result * 31 + sessionDataHash) * 31) + this.applicationInfo.hashCode();
    }

    public String toString() {
        return "SessionEvent(eventType=" + this.eventType + ", sessionData=" + this.sessionData + ", applicationInfo=" + this.applicationInfo + ")";
    }
}

/*
 * Holds one immutable snapshot of session settings and cache metadata, with value equality over
 * all five fields. Any field may be null, and equals, hashCode and toString each treat null as an
 * ordinary value instead of failing.
 */
package app.sessionconfig;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {
    private final Boolean sessionEnabled;
    private final Double sessionSamplingRate;
    private final Integer sessionRestartTimeout;
    private final Integer cacheDuration;
    private final Long cacheUpdatedTime;

    /**
     * No validation is done; nulls and any numeric values are stored as given.
     */
    public SessionConfigs(Boolean sessionEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    public final Integer getCacheDuration() {
        return this.cacheDuration;
    }

    public final Long getCacheUpdatedTime() {
        return this.cacheUpdatedTime;
    }

    public final Boolean getSessionEnabled() {
        return this.sessionEnabled;
    }

    public final Integer getSessionRestartTimeout() {
        return this.sessionRestartTimeout;
    }

    public final Double getSamplingRate() {
        return this.sessionSamplingRate;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) other;
        // Intrinsics.areEqual is null-safe, so two nulls match and null never equals a set value.
        // Doubles compare through Double.equals, so NaN equals NaN but 0.0 differs from -0.0.
        return Intrinsics.areEqual(this.sessionEnabled, sessionConfigs.sessionEnabled) && Intrinsics.areEqual(this.sessionSamplingRate, sessionConfigs.sessionSamplingRate) && Intrinsics.areEqual(this.sessionRestartTimeout, sessionConfigs.sessionRestartTimeout) && Intrinsics.areEqual(this.cacheDuration, sessionConfigs.cacheDuration) && Intrinsics.areEqual(this.cacheUpdatedTime, sessionConfigs.cacheUpdatedTime);
    }

    public int hashCode() {
        Boolean bool = this.sessionEnabled;
        int hashCode = bool == null ? 0 : bool.hashCode();
        Double samplingRate = this.sessionSamplingRate;
        int hashCode2 = samplingRate == null ? 0 : samplingRate.hashCode();
        Integer num = this.sessionRestartTimeout;
        int hashCode3 = num == null ? 0 : num.hashCode();
        Integer num2 = this.cacheDuration;
        int hashCode4 = num2 == null ? 0 : num2.hashCode();
        Long updatedTime = this.cacheUpdatedTime;
        // Combines the fields in declaration order with a multiplier of 31, and each null counts
        // as 0. When every field is null the result is 0. With only cacheDuration set to 1, the
        // running value is 0, 0, 0, then 1, and finally 1*31+0 = 31.
        return (((((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + hashCode4) * 31) + (updatedTime != null ? updatedTime.hashCode() : 0);
    }

    public String toString() {
        // Lists the fields in declaration order; null fields print as null.
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionRestartTimeout=" + this.sessionRestartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ")";
    }
}

package logging;

import java.util.Date;

public abstract class Mp4TimeUtils {
    /**
     * Constant representing difference between Unix Timestamp (since Jan 1. 1970) and
     * MP4 Timestamp (since Jan 1. 1904).
     */
    private static final long MP4_TIME_ZERO = 2082844800;

    /**
     * Convenient method for converting unix timestamp to mp4 timestamp
     * @param date Date object represnting time
     * @return long timestamp in mp4 time
     */
    public static long toMp4Timestamp(Date date) {
        // Milliseconds are cut to whole seconds, so the Unix epoch maps to 2082844800.
        long l = date.getTime();
        return  (l / 1000) + MP4_TIME_ZERO;

    }

    /**
     * This is the inverse of toMp4Timestamp, to whole-second precision.
     */
    public static Date fromMp4Timestamp(long mp4Timestamp) {
        return new Date((mp4Timestamp - MP4_TIME_ZERO) * 1000);
    }

    
}

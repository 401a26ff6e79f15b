/*
 * Three speed presets, each carrying a duration value in its public field.
 */
package app.cardstack;

public enum AnimationDuration {

    Fast(100) ,
    Normal(200),
    Slow(500),
    ;

    /**
     * Under 1000 gives Slow, 1000 to 4999 gives Normal, and 5000 or more gives Fast.
     */
    public static AnimationDuration fromDuration(int duration) {
        return duration < 1000
                ? Slow
                : duration < 5000
                ? Normal
                : Fast;
    }

    public final int duration;

    AnimationDuration(int duration) {
        this.duration = duration;
    }
}

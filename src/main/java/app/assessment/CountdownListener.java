/*
 * Receives startCountdown's per-second ticks and its completion, both on the main thread.
 */
package app.assessment;

public interface CountdownListener {
    void onTick(int step);
    void onFinish();
}

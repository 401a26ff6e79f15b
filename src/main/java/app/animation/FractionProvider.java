/*
 * Single-method contract that reports a float fraction.
 */
package app.animation;

public interface FractionProvider {
    public float getFraction();
}

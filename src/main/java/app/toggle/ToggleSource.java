/*
 * Reports whether something is enabled, as a single boolean queried on demand.
 */
package app.toggle;

public interface ToggleSource {
    boolean isEnabled();
}

/*
 * Adds a numeric limit and an overridden flag to the ToggleSource enabled check.
 */
package app.toggle;

public interface LimitedToggleSource extends ToggleSource {
    int getLimit();
    
    boolean isOverridden();
}

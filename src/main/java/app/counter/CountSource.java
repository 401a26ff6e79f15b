/*
 * Supplies an integer count to any code that holds this interface.
 */
package app.counter;

public interface CountSource {
    int getCount();
}

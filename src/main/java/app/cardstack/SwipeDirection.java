/*
 * Four swipe directions plus fixed-size, raw-typed lists grouping them as horizontal, vertical or
 * all.
 */
package app.cardstack;

import java.util.Arrays;
import java.util.List;

public enum SwipeDirection {
    Left, Right, Top, Bottom,;
    public static final List horizontalDirections = Arrays.asList(Left, Right);
    public static final List verticalDirections = Arrays.asList(Top, Bottom);
    public static final List allDirections = Arrays.asList(SwipeDirection.values());
}

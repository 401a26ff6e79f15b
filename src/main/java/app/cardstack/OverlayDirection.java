/*
 * Nine overlay positions: None, four sides and four corner pairs.
 */
package app.cardstack;

public enum OverlayDirection {
    None, Top, TopAndLeft, TopAndRight,
    Bottom, BottomAndLeft, BottomAndRight,
    Left, Right,
}

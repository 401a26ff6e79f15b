package app.ui.inflation;

/**
 * Holds a view id resource value.
 */
public abstract class LayoutIds {
  /**
   * Assigned once in the static initializer and never changed afterwards.
   */
  public static final int ID_RES;

  static {
    ID_RES = 2131362990;
  }
}

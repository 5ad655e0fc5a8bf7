/*
 * Exposes one shared, fixed table of four integer attribute resource ids.
 */
package app.attrs;

public final class ThemeAttrs {
  public static final int[] ids = new int[] {
    2130968747, 
    2130968748, 
    2130968749, 
    2130968750, 
  };
}

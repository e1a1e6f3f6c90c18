/*
 * Integer constants for the drawer states passed to onDrawerStateChanged(); the controller reacts
 * only to STATE_DRAGGING.
 */
package pl.ixdavia.menu;

/**
 * Drawer states as reported by <code>onDrawerStateChanged()</code>.
 */
public final class DrawerState {
  
  public static final int STATE_DRAGGING = 1; 
  public static final int STATE_SETTLING = 2;
  private static final int[] STATES = new int[] {STATE_DRAGGING, STATE_SETTLING};

  protected DrawerState() {
  }

}

package pl.ixdavia.menu;

/**
 * Receives notifications about the drawer being dragged.
 */
public interface DrawerStateListener {

  /**
   * Called when the drawer is being dragged.
   * @param dragging if true then Drawer is dragging
   */
  void onDrawerDragging(boolean dragging);

}

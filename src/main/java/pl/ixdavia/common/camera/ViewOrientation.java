package pl.ixdavia.common.camera;

/**
 * The four quarter turns of the viewfinder.
 */
final class ViewOrientation {
  static final int ROTATION_0 = 0;
  static final int ROTATION_90 = 1;
  static final int ROTATION_180 = 2;
  static final int ROTATION_270 = 3;

  private ViewOrientation() {
  }
}

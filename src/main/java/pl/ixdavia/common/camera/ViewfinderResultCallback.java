package pl.ixdavia.common.camera;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Hands the points that the decoder finds on to the viewfinder. Points found in a frame rotated
 * for the second decode pass are turned back first, as the decoder turns its result points.
 */
final class ViewfinderResultCallback implements ResultPointCallback {

  private final ViewfinderView viewfinderView;
  private final int size;
  private volatile boolean rotated;

  ViewfinderResultCallback(ViewfinderView viewfinderView, int size) {
    this.viewfinderView = viewfinderView;
    this.size = size;
  }

  void setRotated(boolean rotated) {
    this.rotated = rotated;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinderView.addPossibleResult(rotated ? new ResultPoint(point.getY(), size - point.getX()) : point);
  }
}

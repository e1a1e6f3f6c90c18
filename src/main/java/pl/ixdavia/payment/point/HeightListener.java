/*
 * Receives the pixel heights that DragLayout reports after a tap or a drag release.
 */
package pl.ixdavia.payment.point;

public interface HeightListener {
    void onHeightChanged(int height);
}

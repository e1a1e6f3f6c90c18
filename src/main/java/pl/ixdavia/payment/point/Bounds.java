/*
 * A mutable latitude/longitude box that VisibleBounds fills in from a map's visible region.
 */
package pl.ixdavia.payment.point;

public final class Bounds {

    /**
     * A back-reference to the VisibleBounds that created this box; it is package-private.
     */
    final VisibleBounds owner;
    /**
     * All four limits stay 0.0 until set, and the setters do not check that a minimum stays below
     * its maximum.
     */
    private double minLat;
    private double minLng;
    private double maxLat;
    private double maxLng;

    public Bounds(final VisibleBounds boundsHolder) {
        super();
        owner = boundsHolder;
    }

    public final double getMinLng() {
        return minLng;
    }

    public final void setMinLng(final double minLng) {
        this.minLng = minLng;
    }

    public final double getMinLat() {
        return minLat;
    }

    public final void setMinLat(final double minLat) {
        this.minLat = minLat;
    }

    public final double getMaxLng() {
        return maxLng;
    }

    public final void setMaxLng(final double maxLng) {
        this.maxLng = maxLng;
    }

    public final double getMaxLat() {
        return maxLat;
    }

    public final void setMaxLat(final double maxLat) {
        this.maxLat = maxLat;
    }
}

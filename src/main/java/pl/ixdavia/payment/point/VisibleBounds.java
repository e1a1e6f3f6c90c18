/*
 * Copies the southwest and northeast corners of a map VisibleRegion into a Bounds box, with
 * southwest as the minimums and northeast as the maximums.
 */
package pl.ixdavia.payment.point;

import com.google.android.gms.maps.model.VisibleRegion;

public final class VisibleBounds {

    private final Bounds bounds;

    public VisibleBounds(final VisibleRegion bounds) {
        super();
        this.bounds = new Bounds(this);
        // For a region that crosses the 180th meridian the southwest longitude is the larger one,
        // so minLng can exceed maxLng.
        this.bounds.setMinLng(bounds.latLngBounds.southwest.longitude);
        this.bounds.setMinLat(bounds.latLngBounds.southwest.latitude);
        this.bounds.setMaxLng(bounds.latLngBounds.northeast.longitude);
        this.bounds.setMaxLat(bounds.latLngBounds.northeast.latitude);
    }

    public final Bounds getBounds() {
        return bounds;
    }
}

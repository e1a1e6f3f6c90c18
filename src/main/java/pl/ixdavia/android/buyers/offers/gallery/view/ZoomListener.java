/*
 * Interface with no methods, stored by ImageViewTouchWithListener as its listener.
 */
package pl.ixdavia.android.buyers.offers.gallery.view;

public interface ZoomListener {
}

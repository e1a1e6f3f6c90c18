/*
 * Zoomable image view from the imagezoom library that extends the zoom callback and reports
 * whether the image is scaled past its base size.
 */
package pl.ixdavia.android.buyers.offers.gallery.view;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageViewTouchWithListener extends ImageViewTouch {

    private ZoomListener zoomListener;

    public ImageViewTouchWithListener(Context context) {
        // Passes null attributes, so this is the same as inflating with no XML attributes.
        super(context, null);
    }

    public ImageViewTouchWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewTouchWithListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onZoom(final float scale) {
        super.onZoom(scale);
        // The extra calls run only after a listener has been set.
        if (zoomListener != null) {
            isZoomedIn();
            Su();
            Sv();
        }
    }

    public final boolean isZoomedIn() {
        // A scale of exactly 1 counts as not zoomed, so a result of true needs something like
        // 1.01.
        return getScale() > 1;
    }

    public final void setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }
}

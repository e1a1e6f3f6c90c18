/*
 * ViewPager for ImageGallery that keeps no saved state and, while the current image is zoomed,
 * stops claiming drags, leaving panning to the image.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

final class GalleryPager extends ViewPager {

    final ImageGallery gallery;

    public GalleryPager(ImageGallery gallery, Context context) {
        this(gallery, context, null);
    }

    private GalleryPager(ImageGallery gallery, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gallery = gallery;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // No pager state survives recreation; the start page comes from the fragment's arguments
        // instead.
        return null;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean result = false;

        // While zoomed, only up and cancel events reach the pager's interception logic, so the
        // pager still receives the end of each gesture but never takes a drag as a page swipe.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        // pager defaults
        if (!gallery.isZoomed()) {
            result = super.onInterceptTouchEvent(ev);
        } else if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_UP) {
            result = super.onInterceptTouchEvent(ev);
        }

        return result;
    }
}

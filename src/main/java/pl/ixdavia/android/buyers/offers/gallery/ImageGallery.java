/*
 * FrameLayout that wraps a GalleryPager, builds a PicassoGalleryAdapter from an ImageAdapter and
 * relays events outward. Page selections go to a PageSelectionListener. Successful image loads
 * climb from the pager adapter through onGalleryUpdated to an outer GalleryListener. The loading
 * and error resources and the zoom listener are copied into the pager adapter only inside
 * setAdapter, so they must be set before it. The pager reads isZoomed to decide whether to hold
 * back swipes.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import pl.ixdavia.android.buyers.offers.gallery.view.ZoomListener;

/**
 * Image gallery with paging.
 *
 */
public class ImageGallery extends FrameLayout implements ViewPager.OnPageChangeListener, GalleryListener {

    protected static final String TAG = ImageGallery.class.getSimpleName();
    private int loadingResId;
    private int errorResId;
    private PicassoGalleryAdapter pagerAdapter;
    private GalleryPager pager;
    private PageSelectionListener pageSelectionListener;
    private ZoomListener zoomListener;
    private GalleryListener galleryListener;
    private ImageAdapter adapter;

    public ImageGallery(Context context) {
        this(context, null);
    }

    public ImageGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The pager is created here but becomes a child only in onFinishInflate, that is, when
        // this view is inflated from a layout.
        pager = new GalleryPager(this, context);
        pager.setOnPageChangeListener(this);
    }

    @Override
    public final void onGalleryUpdated() {
        if (galleryListener != null) {
            galleryListener.onGalleryUpdated();
        }
    }

    @Override
    protected void onFinishInflate() {
        addView(pager);
        super.onFinishInflate();
    }

    protected final boolean isZoomed() {
        // Returns false until an adapter is set, so the pager swipes normally without one.
        return pagerAdapter != null && pagerAdapter.isZoomedIn();
    }

    public final void setAdapter(ImageAdapter adapter) {
        this.adapter = adapter;
        // A null adapter only clears the field; the previous pager adapter stays attached to the
        // pager.
        if (adapter != null) {
            pagerAdapter = new PicassoGalleryAdapter(getContext(), adapter);
            pagerAdapter.setLoadingResId(loadingResId);
            pagerAdapter.setErrorResId(errorResId);
            pagerAdapter.setZoomListener(zoomListener);
            pagerAdapter.setGalleryListener(this);
            pager.setAdapter(pagerAdapter);
        }
    }

    public final void setSelectedPosition(int position) {
        pager.setCurrentItem(position);
    }

    public final void setGalleryListener(GalleryListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    public final int getSelectedPosition() {
        return pager.getCurrentItem();
    }

    public final void setPageSelectionListener(PageSelectionListener pageSelectionListener) {
        this.pageSelectionListener = pageSelectionListener;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Selections are ignored while no listener is set; the fragment positions the dots itself
        // before it installs its listener.
        if (pageSelectionListener != null) {
            pagerAdapter.getCount();
            pageSelectionListener.onPositionSelected(position);
        }
    }

    @Override public void onPageScrollStateChanged(int state) {}

    public final void setLoadingResId(int loadingResId) {
        this.loadingResId = loadingResId;
    }

    public final void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    public final void setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }
}

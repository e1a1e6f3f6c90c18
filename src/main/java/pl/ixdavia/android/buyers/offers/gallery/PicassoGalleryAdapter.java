/*
 * Pager adapter that fills each gallery page with an image downloaded by Picasso and downscaled
 * through ResizeTransformation. createItemView inflates and registers a page and prefetches its
 * image. bindItemView shows a spinner or an error layout, then loads the selected page and its
 * neighbour in the swipe direction. Pending loads are cancelled when a page is released or
 * destroyed. Load results come back through ImageLoadCallback, which reads the resource ids and
 * the gallery listener fields directly.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.gallery.view.ImageViewTouchWithListener;

/**
 * Shows an item based on image download with Picasso.
 *
 */
public class PicassoGalleryAdapter extends BasePagerAdapter {

    private static final String TAG = PicassoGalleryAdapter.class.getSimpleName();
    private Picasso picasso;
    /**
     * Package-private so ImageLoadCallback can read these fields; the setters keep at most one of
     * the two resource ids non-zero.
     */
    GalleryListener galleryListener;
    int loadingResId;
    int errorResId;

    public PicassoGalleryAdapter(Context context, ImageAdapter adapter) {
        super(context, adapter);
        this.picasso = Picasso.with(getContext());
        picasso.setDebugging(false);
    }

    public final void setGalleryListener(GalleryListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    private RequestCreator createRequest(UrlImageDescriptor d) {
        final String url = d.getImage();
        // Each request gets a new ResizeTransformation; its fixed key gives every resized result
        // the same transformation part in Picasso's cache key.
        return picasso.load(url).transform(new ResizeTransformation(this));
    }

    /**
     * The image view must be looked up before removeItemView runs, since afterwards the position
     * has no registered layout.
     */
    @Override void onItemDestroyed(int position) {
        ImageViewTouchWithListener imageView = getZoomImageView(position);
        if (imageView != null) {
            picasso.cancelRequest(imageView);
        }
        removeItemView(position);
    }

    @Override
    ViewGroup createItemView(int position, UrlImageDescriptor descriptor) {

        ViewGroup layout = (ViewGroup) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutRes.gallery_item, null);

        ImageViewTouchWithListener imageView = findZoomImageView(layout);

        imageView.setDisplayType(
                ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        // Registered before the request, so bindItemView can find the image view when this page
        // becomes primary; fetch then starts a download with no target, so the image can be cached
        // before bindItemView requests it.
        registerItemView(position, layout);

        RequestCreator request = createRequest(descriptor);
        // downloadFrom the current position w/o any
        // request options
        request.fetch();

        return layout;
    }

    @Override void bindItemView(int position, UrlImageDescriptor descriptor, boolean nextInTheRight) {

        ImageViewTouchWithListener imageView = getZoomImageView(position);

        if (imageView != null) {
            ImageView spinner = getImageView(position);
            ViewGroup errorLayout = getPlaceholderView(position);

            // The spinner is used when a loading resource is set; otherwise a placeholder inflated
            // from the error resource is shown in the page.
            if (spinner != null && loadingResId != 0) {
                if (loadingResId != 0) {
                    spinner.setImageResource(loadingResId);
                    spinner.setVisibility(View.VISIBLE);
                }
            } else if (errorLayout != null && errorResId != 0) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                errorLayout.removeAllViews();
                errorLayout.addView(inflater.inflate(errorResId, null));
                errorLayout.setVisibility(View.VISIBLE);
            }

            RequestCreator cr = createRequest(descriptor);
            cr.into(imageView, createLoadCallback(position));

            // Preloads the neighbour in the swipe direction: moving from 2 to 3 preloads 4, and
            // moving back to 2 preloads 1. Past either end getDescriptor returns null, and a
            // neighbour whose page was never instantiated has no image view, so both cases are
            // skipped.
            int preloadIndex;

            if (nextInTheRight) {
                preloadIndex = position + 1;
            } else {
                preloadIndex = position - 1;
            }

            final UrlImageDescriptor descriptorToPreload = getDescriptor(preloadIndex);
            final ImageViewTouchWithListener preloadImageView = getZoomImageView(preloadIndex);

            if (descriptorToPreload != null && preloadImageView != null) {

                cr = createRequest(descriptorToPreload);
                cr.into(preloadImageView, createLoadCallback(preloadIndex));
            }
        }
    }

    private Callback createLoadCallback(int position) {
        return new ImageLoadCallback(this, position);
    }

    /**
     * Overrides the base behaviour of clearing the drawable: only the pending request is
     * cancelled, so the previous page keeps its image.
     */
    @Override void clearItemImage(int position) {
        ImageViewTouchWithListener imageView = getZoomImageView(position);
        if (imageView != null) {
            picasso.cancelRequest(imageView);
        }
    }

    /**
     * A non-zero loading id clears any error id, and a non-zero error id clears any loading id, so
     * the last non-zero setter wins. ImageGallery calls the loading setter first and the error
     * setter second, so a non-zero error id would win there.
     */
    public final void setLoadingResId(final int loadingResId) {
        this.loadingResId = loadingResId;
        if (this.loadingResId != 0 && errorResId != 0) {
            errorResId = 0;
        }
    }

    public final void setErrorResId(final int errorResId) {
        this.errorResId = errorResId;
        if (this.errorResId != 0 && loadingResId != 0) {
            loadingResId = 0;
        }
    }

    public final boolean isZoomedIn() {
        // Before any page is primary the position is -1, which has no registered view, so this
        // returns false.
        ImageViewTouchWithListener imageView = getZoomImageView(getSelectedItemPosition());
        return imageView != null && imageView.isZoomedIn();
    }
}

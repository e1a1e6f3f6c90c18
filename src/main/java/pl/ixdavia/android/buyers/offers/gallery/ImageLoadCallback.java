/*
 * Picasso callback bound to one page position. On success it hides that page's loading spinner, or
 * its error placeholder when only an error resource is set, and then reports the update through
 * the adapter's gallery listener.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

final class ImageLoadCallback implements Callback {

    final PicassoGalleryAdapter adapter;
    final int position;

    ImageLoadCallback(PicassoGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public final void onSuccess() {
        // Views are looked up by position when the callback runs, so a page destroyed in the
        // meantime yields null and is skipped.
        final ImageView spinner = adapter.getImageView(position);
        final ViewGroup errorLayout = adapter.getPlaceholderView(position);

        if (spinner != null && adapter.loadingResId != 0) {
            spinner.setVisibility(View.GONE);
        } else if (errorLayout != null && adapter.errorResId != 0) {
            errorLayout.setVisibility(View.GONE);
        }

        if (adapter.galleryListener != null) {
            adapter.galleryListener.onGalleryUpdated();
        }
    }

    @Override public void onError() {
    }
}

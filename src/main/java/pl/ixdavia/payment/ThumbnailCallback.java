/*
 * Picasso callback for one thumbnail page. It hides the progress bar once the image loads; on
 * failure it shows the placeholder through ThumbnailPagerAdapter.showPlaceholder, which hides the
 * bar as well.
 */
package pl.ixdavia.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

final class ThumbnailCallback
implements Callback {
    final ThumbnailPagerAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;

    ThumbnailCallback(ThumbnailPagerAdapter thumbnailPagerAdapter, ProgressBar progressBar, ImageView imageView) {
        this.adapter = thumbnailPagerAdapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess() {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onError() {
        ThumbnailPagerAdapter.showPlaceholder(this.imageView, this.progressBar);
        this.progressBar.setVisibility(View.GONE);
    }
}

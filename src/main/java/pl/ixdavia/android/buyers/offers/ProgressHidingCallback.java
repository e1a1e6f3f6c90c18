/*
 * Picasso callback for one gallery page. A successful load hides that page's progress view. A
 * failed load leaves it visible, because onError does nothing.
 */
package pl.ixdavia.android.buyers.offers;

import android.view.View;

import com.squareup.picasso.Callback;

final class ProgressHidingCallback implements Callback {
    final GalleryPagerAdapter owner;
    final View progressView;

    ProgressHidingCallback(final GalleryPagerAdapter owner, final View progressView) {
        this.owner = owner;
        this.progressView = progressView;
    }

    @Override
    public final void onSuccess() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onError() {

    }

}

/*
 * Per-page tap handler built by GalleryPagerAdapter. It captures one image descriptor and its page
 * position, and on a tap passes them with the tapped view to the adapter's clickListener. That
 * listener is read at tap time, so one set after the page was built still receives the tap.
 */
package pl.ixdavia.android.buyers.offers;

import android.view.View;

import pl.ixdavia.android.buyers.offers.gallery.UrlImageDescriptor;

final class GalleryImageClickListener implements View.OnClickListener {
    final GalleryPagerAdapter owner;
    final UrlImageDescriptor descriptor;
    final int position;

    GalleryImageClickListener(final GalleryPagerAdapter owner, final UrlImageDescriptor descriptor, final int position) {
        this.owner = owner;
        this.descriptor = descriptor;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.clickListener.onItemClick(v, descriptor, position);
    }
}

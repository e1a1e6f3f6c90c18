/*
 * Receives a tapped gallery page's view, its image descriptor and its page index.
 */
package pl.ixdavia.android.buyers.offers;

import android.view.View;

import pl.ixdavia.android.buyers.offers.gallery.UrlImageDescriptor;

public interface GalleryItemClickListener {
    void onItemClick(final View v, final UrlImageDescriptor image, final int index);
}

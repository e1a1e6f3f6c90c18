/*
 * Opens the full gallery when a thumbnail is clicked.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.offers.GalleryItemClickListener;
import pl.ixdavia.android.buyers.offers.gallery.UrlImageDescriptor;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.OfferImage;

final class ThumbGalleryListener implements GalleryItemClickListener {

    final OfferSectionsController controller;
    final OfferDetails details;

    ThumbGalleryListener(OfferSectionsController controller, OfferDetails details) {
        this.controller = controller;
        this.details = details;
    }

    @Override
    public final void onItemClick(View view, UrlImageDescriptor item, int position) {
        // A new list is built on every click from the large image of each gallery entry, in
        // gallery order. The clicked item and position pass through unchanged, so for a four-image
        // gallery the host gets four descriptors along with the position that the thumbnail view
        // reported.
        final List<UrlImageDescriptor> galleryItems = new ArrayList<UrlImageDescriptor>();
        for (OfferImage offerImage : details.getGallery()) {
            galleryItems.add(new UrlImageDescriptor(offerImage.getLarge()));
        }
        controller.callbacks.openGallery(view, details.getId(), galleryItems, item, position);
    }
}

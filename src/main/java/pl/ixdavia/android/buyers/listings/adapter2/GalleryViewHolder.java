/*
 * Holds one gallery item's views, looked up once by id and read directly by GalleryOfferAdapter
 * through package-private fields. The gallery layout must supply each id with a compatible view
 * type, or the casts fail when the holder is built. The container is found by gallery_container
 * rather than the row layout's container id.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import pl.ixdavia.android.buyers.listings.ListingViewIdResources;

public final class GalleryViewHolder extends RecyclerView.ViewHolder {
    ViewGroup container;
    TextView title;
    ImageView thumbnail;
    ImageButton menuButton;

    TextView priceView;
    TextView secondaryPriceView;

    TextView shippingView;
    TextView buyNowView;
    ViewGroup bottomBar;

    public GalleryViewHolder(View root) {
        super(root);
        container = (ViewGroup) root.findViewById(ListingViewIdResources.gallery_container);
        title = (TextView) root.findViewById(ListingViewIdResources.name);
        thumbnail = (ImageView) root.findViewById(ListingViewIdResources.thumbnail);
        menuButton = (ImageButton) root.findViewById(ListingViewIdResources.menu_button);
        priceView = (TextView) root.findViewById(ListingViewIdResources.price_primary);
        secondaryPriceView = (TextView) root.findViewById(ListingViewIdResources.price_secondary);
        shippingView = (TextView) root.findViewById(ListingViewIdResources.shipping);
        // Holds the source_info view; the adapter writes source info into it, and makes it
        // visible, only for offers with a source id.
        buyNowView = (TextView) root.findViewById(ListingViewIdResources.source_info);
        bottomBar = (ViewGroup) root.findViewById(ListingViewIdResources.bottom_bar);
    }

}

/*
 * Caches the child views of one listing item row, so binding code in this package can reach the
 * title, thumbnail, prices, shipping, seller, icons, swipe actions and footer through fields
 * instead of searching the view tree on every bind. All lookups happen once in the constructor,
 * using ids from ListingViewIdResources.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.ixdavia.android.buyers.listings.view.ListingItemSwipeLayout;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;

public final class ListingItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Typed as ViewGroup, but the constructor casts it to RelativeLayout, so the layout's
     * container view must be a RelativeLayout or construction fails with ClassCastException.
     */
    ViewGroup container;
    ListingItemSwipeLayout swipeLayout;
    /**
     * Kept as a plain View, so any view type may serve as the swipe actions area.
     */
    View swipeActions;
    TextView titleView;
    ImageView thumbnailView;
    ImageButton favoriteButton;
    ImageView sponsoredIcon;
    ImageView statusIcon;
    TextView priceView;
    TextView oldPriceView;
    TextView shippingView;
    TextView deliveryView;
    TextView sellerView;
    TextView ratingView;
    TextView countView;
    ImageView iconView;
    ImageView arrowView;
    TextView footerView;

    /**
     * Every cast below requires the inflated layout to use the matching widget class for each id.
     * An id missing from the layout leaves its field null rather than failing.
     */
    public ListingItemViewHolder(View itemView) {
        super(itemView);
        container = (RelativeLayout) itemView.findViewById(ListingViewIdResources.container);
        swipeLayout = (ListingItemSwipeLayout) itemView.findViewById(ListingViewIdResources.swipeLayout);
        swipeActions = itemView.findViewById(ListingViewIdResources.swipeActions);
        titleView = (TextView) itemView.findViewById(ListingViewIdResources.name);
        thumbnailView = (ImageView) itemView.findViewById(ListingViewIdResources.thumbnail);
        favoriteButton = (ImageButton) itemView.findViewById(ListingViewIdResources.favoriteButton);
        sponsoredIcon = (ImageView) itemView.findViewById(ListingViewIdResources.sponsoredIcon);
        statusIcon = (ImageView) itemView.findViewById(ListingViewIdResources.statusIcon);
        priceView = (TextView) itemView.findViewById(ListingViewIdResources.price);
        oldPriceView = (TextView) itemView.findViewById(ListingViewIdResources.oldPrice);
        shippingView = (TextView) itemView.findViewById(ListingViewIdResources.shipping);
        deliveryView = (TextView) itemView.findViewById(ListingViewIdResources.delivery);
        sellerView = (TextView) itemView.findViewById(ListingViewIdResources.seller);
        ratingView = (TextView) itemView.findViewById(ListingViewIdResources.rating);
        countView = (TextView) itemView.findViewById(ListingViewIdResources.count);
        iconView = (ImageView) itemView.findViewById(ListingViewIdResources.icon);
        arrowView = (ImageView) itemView.findViewById(ListingViewIdResources.arrow);
        footerView = (TextView) itemView.findViewById(ListingViewIdResources.footer);
    }
}

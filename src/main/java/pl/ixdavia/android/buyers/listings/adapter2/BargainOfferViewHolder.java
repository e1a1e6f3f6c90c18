/*
 * Holds the views of one bargain list item, looked up once by id when the holder is created so
 * every rebind reuses them. Fields are package-private, and BargainOfferAdapter writes to them
 * directly. The bargain layout must supply each id with a matching view type, item_container being
 * a RelativeLayout, or construction throws ClassCastException. A missing id leaves its field null.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.ixdavia.android.buyers.listings.ListingViewIdResources;
import pl.ixdavia.android.buyers.listings.view.ListingItemSwipeLayout;

public final class BargainOfferViewHolder extends RecyclerView.ViewHolder {
    ViewGroup container;
    ImageView thumbnail;
    TextView title;

    ListingItemSwipeLayout swipeLayout;
    View overlay;
    ImageView firstIcon;
    ImageView secondIcon;
    ImageButton menuButton;

    TextView priceView;
    TextView oldPriceView;
    TextView discountView;

    public BargainOfferViewHolder(View root) {
        super(root);
        container = (RelativeLayout) root.findViewById(ListingViewIdResources.item_container);
        swipeLayout = (ListingItemSwipeLayout) root.findViewById(ListingViewIdResources.swipe_layout);
        overlay = root.findViewById(ListingViewIdResources.overlay);
        firstIcon = (ImageView) root.findViewById(ListingViewIdResources.first_icon);
        secondIcon = (ImageView) root.findViewById(ListingViewIdResources.second_icon);
        thumbnail = (ImageView) root.findViewById(ListingViewIdResources.thumbnail);
        title = (TextView) root.findViewById(ListingViewIdResources.name);
        menuButton = (ImageButton) root.findViewById(ListingViewIdResources.menu_button);
        priceView = (TextView) root.findViewById(ListingViewIdResources.price);
        oldPriceView = (TextView) root.findViewById(ListingViewIdResources.old_price);
        discountView = (TextView) root.findViewById(ListingViewIdResources.discount);
        // OR-ing the strike-through flag into the existing flags draws the old price crossed out
        // while keeping its other paint flags. It is set once here, so every later bind inherits
        // it.
        oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

}

/*
 * Wires the watch and menu controls of one listing item. bindActions shows or hides the favorite
 * button and swipe depending on whether watching is available, and sets the watched or unwatched
 * icons from WatchedOffersStore. It installs OfferInfoClickListener on the icons and
 * SwipeMenuClickListener on the button. Those listeners call back into isFavorite, showMenu and
 * the package-private context and actionListener fields. One instance serves all items of an
 * adapter and keeps no per-item state.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import pl.ixdavia.android.buyers.listings.ListingDimenResources;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.view.ListingItemSwipeLayout;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchIndicator;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;

public final class ListingItemActions {
    Context context;
    WatchToggler actionListener;
    private WatchedOffersStore settings;

    public ListingItemActions(Context context, WatchedOffersStore settings,
                              WatchToggler actionListener) {
        this.context = context;
        this.settings = settings;
        this.actionListener = actionListener;
    }

    public void bindActions(ImageButton favoriteButton,
                            ImageView firstIcon, ImageView secondIcon,
                            ListingItemSwipeLayout swipeLayout, String idOfferOrSource) {

        // Watching is off when the store or the toggler is missing, or when the store reports it
        // disabled. Both branches set the button and the swipe state, so a recycled row never
        // keeps the previous item's state.
        if (settings == null || actionListener == null || !settings.isEnabled()) {
            favoriteButton.setVisibility(View.GONE);
            swipeLayout.setSwipeEnabled(false);
        } else {
            favoriteButton.setVisibility(View.VISIBLE);
            swipeLayout.setSwipeEnabled(true);
        }

        // The icons are optional; when either is null, no watch indicator or icon click handling
        // is bound.
        if (firstIcon != null && secondIcon != null) {
            WatchIndicator iconPair = new WatchIndicator(firstIcon, secondIcon);
            boolean favorite = isFavorite(idOfferOrSource);
            if (favorite) {
                iconPair.showWatched();
            } else {
                iconPair.showUnwatched();
            }
            OfferInfoClickListener clickListener = new OfferInfoClickListener(this, idOfferOrSource, iconPair);
            firstIcon.setOnClickListener(clickListener);
            secondIcon.setOnClickListener(clickListener);
        }
        // Bound even when the button is hidden, so it is ready if a later bind makes it visible
        // again.
        favoriteButton.setOnClickListener(new SwipeMenuClickListener(this, swipeLayout, idOfferOrSource));
    }

    final boolean isFavorite(String idOfferOrSource) {
        // A missing store counts as not watched.
        return settings != null && settings.containsOffer(idOfferOrSource);
    }

    final void showMenu(View anchor, String idOfferOrSource) {
        boolean isObservedOffer = isFavorite(idOfferOrSource);
        // The watched state is captured when the menu opens, so the menu action toggles from that
        // state rather than the state at tap time.
        final OfferMenuItemListener menuItemListener = new OfferMenuItemListener(this, idOfferOrSource, isObservedOffer);
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.getMenuInflater().inflate(ListingDimenResources.listing_item_menu, popupMenu.getMenu());
        // The first menu item is treated as the watch entry; its title switches between watch and
        // stop-watching according to the captured state.
        popupMenu.getMenu().getItem(0).setTitle(isObservedOffer ? ListingResourceIds.stop_watching_offer : ListingResourceIds.watch_offer);
        popupMenu.setOnMenuItemClickListener(menuItemListener);
        popupMenu.show();
    }

}

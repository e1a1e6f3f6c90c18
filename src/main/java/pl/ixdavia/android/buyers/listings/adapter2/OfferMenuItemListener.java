/*
 * Handles the popup menu built by ListingItemActions.showMenu. Only the action_watch item is
 * consumed, returning true even when just the toast is shown; every other item reports unhandled.
 * The watched flag is the one captured when the menu opened.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.ListingViewIdResources;

/*package*/ final class OfferMenuItemListener implements
        PopupMenu.OnMenuItemClickListener {
    final ListingItemActions owner;
    boolean favorite;
    String offerId;

    OfferMenuItemListener(ListingItemActions owner, String offerId, boolean favorite) {
        this.owner = owner;
        this.offerId = offerId;
        this.favorite = favorite;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == ListingViewIdResources.action_watch) {
            if ("-1111".equals(offerId)) {
                Toast.makeText(owner.context, ListingResourceIds.offer_cannot_be_watched,
                        Toast.LENGTH_SHORT).show();
            } else {
                if(owner.actionListener != null) {
                    // No indicator is passed, since the menu has no icon pair to update.
                    owner.actionListener.setOfferWatched(offerId, favorite, null);
                }
            }
            result = true;
        }
        return result;
    }
}

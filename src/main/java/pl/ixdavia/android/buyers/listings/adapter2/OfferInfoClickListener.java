/*
 * Handles taps on an item's watch indicator icons. The marker id "-1111" gets a cannot-be-watched
 * toast. Any other id is sent to the WatchToggler, together with the watched state read at click
 * time and the icon pair so the indicator can be updated. Nothing happens when no toggler is set.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.view.View;
import android.widget.Toast;

import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchIndicator;

/*package*/ final class OfferInfoClickListener implements View.OnClickListener {
    final ListingItemActions owner;
    String offerId;
    WatchIndicator iconPair;

    OfferInfoClickListener(ListingItemActions action, String offerId, WatchIndicator iconPair) {
        this.owner = action;
        this.offerId = offerId;
        this.iconPair = iconPair;
    }

    @Override
    public final void onClick(View v) {
        if ("-1111".equals(offerId)) {
            Toast.makeText(owner.context,
                    ListingResourceIds.offer_cannot_be_watched,
                    Toast.LENGTH_SHORT).show();
        } else {
            if(owner.actionListener != null) {
                owner.actionListener.setOfferWatched(offerId, owner.isFavorite(offerId), iconPair);
            }
        }
    }
}

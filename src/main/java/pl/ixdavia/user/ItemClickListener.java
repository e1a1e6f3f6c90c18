/*
 * Opens an offer when a row in the seller's offer list is tapped. The row's position is looked up
 * in the activity's OffersAdapter, and that offer's id is passed to the navigator.
 */
package pl.ixdavia.user;

import android.view.View;
import android.widget.AdapterView;

import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.util.Navigator;

/** Opens the offer of the row. */
final class ItemClickListener implements AdapterView.OnItemClickListener {

    private final UserOffersHDActivity activity;

    ItemClickListener(UserOffersHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's own offer list, so it matches only while the list
        // shows that adapter. The list type is NONE.
        Navigator.openOffer(activity, new OfferItemBuilder(activity.offersAdapter.getItem(position).getId())
                .setListType(OfferListType.NONE).build());
    }
}

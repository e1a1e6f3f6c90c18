/*
 * List adapter for bargain offers, fed by a BargainsLoader through PendingListAdapter. Each row is
 * drawn by one BargainOfferAdapter helper that is given the watched store and the toggler. Every
 * position uses the same bargain_offer_item layout.
 */
package pl.ixdavia.android.buyers.listings.bargains;

import android.content.Context;
import android.view.View;

import pl.ixdavia.android.buyers.listings.adapter2.BargainOfferAdapter;
import pl.ixdavia.android.buyers.listings.adapter2.BargainOfferViewHolder;
import pl.ixdavia.android.buyers.listings.deprecated.OfferClickListener;
import pl.ixdavia.android.buyers.listings.deprecated.PendingListAdapter;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;
import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.api.model.BargainOffer;

public final class BargainsOffersAdapter extends PendingListAdapter {

	private OfferClickListener listener;
	private BargainOfferAdapter offerViewHelper;

	@Override
	protected final Object createHolder(int position, View view) {
		return BargainOfferAdapter.createHolder(view);
	}

	@Override
	protected final void bindHolder(Object holder, Object data, int position) {
		BargainOfferViewHolder bargainOfferViewHolder = (BargainOfferViewHolder) holder;
		BargainOffer item = (BargainOffer) data;
		// Null data leaves the holder unbound. For real items the click listener is applied again
		// on each bind, so a listener set after creation still reaches later rows.
		if (item != null) {
			offerViewHelper.setClickListener(listener);
			offerViewHelper.bind(bargainOfferViewHolder, item, position, null);
		}
    }


	public BargainsOffersAdapter(Context context,
			BargainsLoader bargainsLoader, WatchedOffersStore watchedStore,
			WatchToggler watchController) {
        super(context, bargainsLoader);
		// One helper serves every row, so its click listener is shared by all bindings.
		offerViewHelper = new BargainOfferAdapter(context, watchController, watchedStore);
	}

	public final void setListener(OfferClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected final int getItemLayoutRes(int position) {
		BargainOfferAdapter offerViewHelper = this.offerViewHelper;
		return ListingLayoutResources.bargain_offer_item;
	}
}

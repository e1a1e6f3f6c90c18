package pl.ixdavia.my;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.common.base.DataListener;
import pl.ixdavia.api.model.MyAllegroOffer;
import pl.ixdavia.api.model.MyAllegroWatchedResults;

final class WatchedResultsCallback implements DataListener {

	/** Reference to {@link MyAllegroListingFragment} holding in this callback. */
	final MyAllegroListingFragment ownerFragment;
	
	/**
	 * Constructor.
	 * 
	 * @param myAllegroFragment reference to fragment.
	 */
	WatchedResultsCallback(final MyAllegroListingFragment myAllegroFragment) {		
		ownerFragment = myAllegroFragment;
	}

	/**
	 * Sets the results items count in position view, passes the offer ids
	 * to the watched offers store and closes open swipes.
	 */
	@Override
	public void onData(Object object) {
		final MyAllegroWatchedResults results = (MyAllegroWatchedResults) object;
		if (results != null) {
			ownerFragment.positionView.setItemCount(results.getItemsCount());
			// The ids of the offers in these results are passed to the watched offers store.
			final List<String> offerIds = new ArrayList<>();
			for (MyAllegroOffer offer : results.getOffers()) {
				offerIds.add(offer.getId());
			}
			ownerFragment.listingPresenter.getStore().addOfferIds(offerIds);
		}
		// Open swipes are closed on every call, even with null results, but only while a view
		// exists and the store is enabled.
		if (ownerFragment.listingView != null && ownerFragment.listingPresenter != null && 
				ownerFragment.listingPresenter.getStore().isEnabled()) {
			ownerFragment.listingView.closeSwipes();
		}
	}
}

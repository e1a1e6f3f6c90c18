package pl.ixdavia.my;

import pl.ixdavia.android.common.base.DataListener;
import pl.ixdavia.api.model.MyAllegroShoppingResults;

final class ShoppingResultsCallback implements DataListener {

	/** Reference to {@link MyAllegroListingFragment} holding in this callback. */
	final MyAllegroListingFragment ownerFragment;
	
	/**
	 * Constructor.
	 * 
	 * @param myAllegroFragment reference to fragment.
	 */
	ShoppingResultsCallback(final MyAllegroListingFragment myAllegroFragment) {		
		// Reaches positionView, which is set only in onCreateView.
		ownerFragment = myAllegroFragment;
	}

	/**
	 * Sets the results items count in position view.
	 */
	@Override
	public void onData(Object object) {
		// The data must be MyAllegroShoppingResults or null, else the cast throws. Null leaves the
		// count unchanged.
		final MyAllegroShoppingResults results = (MyAllegroShoppingResults) object;
		if (results != null) {
			ownerFragment.positionView.setItemCount(results.getItemsCount());
		}
	}
}

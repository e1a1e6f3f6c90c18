package pl.ixdavia.my;

import pl.ixdavia.android.common.base.DataListener;
import pl.ixdavia.api.model.MyAllegroSaleResults;

/**
 * {@link DataListener} that listens
 * for latest sale results.
 */
final class SaleResultsCallback implements DataListener {

	/**
	 * A reference to {@link MyAllegroListingFragment} whom the
	 * listener is bound to.
	 */
	final MyAllegroListingFragment ownerFragment;
	
	/**
	 * Constructs a new instance of listener for
	 * {@link MySaleOffersLoader}.
	 * 
	 * @param myAllegroFragment fragment showing the results.
	 */
	SaleResultsCallback(final MyAllegroListingFragment myAllegroFragment) {		
		// Reaches positionView, which is set only in onCreateView.
		ownerFragment = myAllegroFragment;
	}

	@Override
	public void onData(Object data) {
		// The data must be MyAllegroSaleResults or null, else the cast throws. Null leaves the
		// item count unchanged.
		MyAllegroSaleResults results = (MyAllegroSaleResults) data;
		if (results != null) {
			ownerFragment.positionView.setItemCount(results.getItemsCount());
		}
	}
}

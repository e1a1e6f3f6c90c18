/*
 * Forwards a click on the buy-now button to onBuyNowClicked of the layout's listener, which is
 * read at click time.
 */
package pl.ixdavia.android.buyers.offers.buttonbar;

import android.view.View;

final class SecondButtonListener implements View.OnClickListener {

	final ButtonBarLayout layout;

	SecondButtonListener(final ButtonBarLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(final View view) {
		layout.listener.onBuyNowClicked();
	}
}

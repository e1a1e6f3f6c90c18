/*
 * Forwards a click on the buy button to onBuyClicked of the layout's listener, which is read at
 * click time.
 */
package pl.ixdavia.android.buyers.offers.buttonbar;

import android.view.View;

final class FirstButtonListener implements View.OnClickListener {

	final ButtonBarLayout layout;

	FirstButtonListener(final ButtonBarLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(final View view) {
		layout.listener.onBuyClicked();
	}
}

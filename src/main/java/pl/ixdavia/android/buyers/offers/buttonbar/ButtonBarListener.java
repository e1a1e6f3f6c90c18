/*
 * Receives the buy-now and buy clicks forwarded by the button bar.
 */
package pl.ixdavia.android.buyers.offers.buttonbar;

public interface ButtonBarListener {

	void onBuyNowClicked();

	void onBuyClicked();
}

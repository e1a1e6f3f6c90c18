/*
 * Notified when coupons have changed elsewhere and the list should reload.
 */
package pl.ixdavia.my.coupons;

public interface CouponsChangeListener {

	void onCouponsChanged();

}

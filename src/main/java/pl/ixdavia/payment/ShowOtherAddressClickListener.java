/*
 * Switches the address screen's animator to child 1; the fragment's handleBackPressed returns it
 * to child 0 on the next back press.
 */
package pl.ixdavia.payment;

import android.view.View;

final class ShowOtherAddressClickListener implements View.OnClickListener {
    
    private final ShipmentAddressesFragment fragment;
    
    ShowOtherAddressClickListener(final ShipmentAddressesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View v) {
        fragment.addressAnimator.setDisplayedChild(1);
    }

}

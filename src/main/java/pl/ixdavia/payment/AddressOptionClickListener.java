/*
 * Click handler for one address row. It writes the row's address into the shared presenter's
 * selectedAddress field, notifies the presenter's listener, then checks the row's radio button.
 */
package pl.ixdavia.payment;

import android.view.View;
import android.widget.RadioButton;

import pl.ixdavia.api.model.Address;

/**
 * {@link android.view.View.OnClickListener} implementation that selects an address together with its {@link android.widget.RadioButton}.
 */
final class AddressOptionClickListener implements View.OnClickListener {
    
    private final AddressFormView presenter;
    private final Address address;
    private final RadioButton radioButton;
    
    AddressOptionClickListener(AddressFormView presenter, Address address, RadioButton radioButton) {
        this.presenter = presenter;
        this.address = address;
        this.radioButton = radioButton;
    }
    
    @Override
    public void onClick(View v) {
        // The address is stored before the listener runs, so a listener that reads selectedAddress
        // sees the new value. The radio button is checked even when no listener is set.
        presenter.selectedAddress = address;
        if (presenter.listener != null) {
            presenter.listener.onAddressSelected();
        }
        radioButton.setChecked(true);
    }
}

package pl.ixdavia.payment.section.callback;

import pl.ixdavia.api.model.Address;

/**
 * Receives the address after it has changed.
 */
public interface AddressChangeListener {

    void onAddressChanged(Address address);
}

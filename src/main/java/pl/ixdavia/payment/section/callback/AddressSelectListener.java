/*
 * Single-method callback that hands the implementer an Address.
 */
package pl.ixdavia.payment.section.callback;

import pl.ixdavia.api.model.Address;

public interface AddressSelectListener {

    void onAddressSelected(Address address);
}

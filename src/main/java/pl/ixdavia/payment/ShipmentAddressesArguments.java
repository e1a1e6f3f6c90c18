package pl.ixdavia.payment;

import java.util.List;

import pl.ixdavia.api.model.Address;
import pl.ixdavia.common.ActivityComponent;

/**
 * Contract used by {@link ShipmentAddressesFragment} to get needed shipment addresses.
 * Existing {@link Address}es, selected {@link Address} and an {@link AddressStorage} instance are provided.
 * 
 */
interface ShipmentAddressesArguments extends ActivityComponent {

    /**
     * Passed with getBuyerAddresses to showAddresses; getAddress supplies the initial selection.
     */
    public AddressStorage getAddressSelection();
    
    public Address getAddress();
    
    public List<Address> getBuyerAddresses();
}

/*
 * Data the shipment method screen reads once from its host activity in onActivityCreated. It
 * covers the sellers, which seller to show, the current shipment and address, and whether the
 * discount note is visible.
 */
package pl.ixdavia.payment;

import java.util.List;

import pl.ixdavia.api.model.Address;
import pl.ixdavia.api.model.PaymentFormSeller;
import pl.ixdavia.common.ActivityComponent;

/**
 * Contract to be implemented by {@link android.app.Activity} hosting {@link ShipmentMethodFragment}.
 * 
 */
interface ShipmentMethodArguments extends ActivityComponent {
    
    List<PaymentFormSeller> getSellers();

    /**
     * Compared with each seller's id to choose whose shipments are rendered.
     */
    String getSelectedSellerId();

    PaymentShipmentOption getSelectedShipment();
    
    Address getSelectedAddress();
    
    boolean isDiscountInfoVisible();
}

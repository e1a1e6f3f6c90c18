/*
 * Click handler for a plain shipment row. It highlights the row and makes the shipment, with its
 * section's payment type, the presenter's choice. It then passes that choice to the presenter's
 * listener, which in ShipmentMethodFragment finishes the screen.
 */
package pl.ixdavia.payment;

import android.view.View;

import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.api.model.PickupPointShipment;

final class ShipmentOptionClickListener implements View.OnClickListener {
    
    final ShipmentMethodsPresenter presenter;
    final View itemView;
    final PaymentFormShipment shipment;
    final PickupPointShipment.PaymentType paymentType;
    
    ShipmentOptionClickListener(ShipmentMethodsPresenter presenter, View itemView, PaymentFormShipment shipment, PickupPointShipment.PaymentType paymentType) {
        this.presenter = presenter;
        this.itemView = itemView;
        this.shipment = shipment;
        this.paymentType = paymentType;
    }
    
    @Override
    public void onClick(final View view) {
        // Highlighting runs before the choice is replaced, so selectShipmentView still sees the
        // previous choice when deciding whether to hide the old row's cost panel.
        presenter.selectShipmentView(itemView);
        presenter.selectedShipment = new PaymentShipmentOption(shipment, paymentType);
        if (presenter.listener != null) {
            presenter.listener.onSellerSelected(presenter.selectedShipment);
        }
    }
}

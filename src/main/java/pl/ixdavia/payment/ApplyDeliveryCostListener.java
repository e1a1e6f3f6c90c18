/*
 * Applies a user-typed delivery cost to an other-delivery shipment. It makes the shipment the
 * presenter's choice and parses the input with a comma decimal separator. Values from 0 to 300 are
 * stored as the custom cost and reported to the presenter's listener; anything else marks the
 * input with the range error.
 */
package pl.ixdavia.payment;

import android.view.View;

import cz.aukro.R;

import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.common.CommonUtils;
import pl.ixdavia.util.ErrorEditText;

final class ApplyDeliveryCostListener implements View.OnClickListener {
    
    final ShipmentMethodsPresenter presenter;
    final PaymentFormShipment shipment;
    final ErrorEditText costInput;
    
    ApplyDeliveryCostListener(ShipmentMethodsPresenter presenter, PaymentFormShipment shipment, ErrorEditText costInput) {
        this.presenter = presenter;
        this.shipment = shipment;
        this.costInput = costInput;
    }
    
    @Override
    public void onClick(final View view) {
        // The choice is replaced even when the cost is rejected below, so the presenter keeps this
        // shipment selected without a custom cost.
        presenter.selectedShipment = new PaymentShipmentOption(shipment, null);

        try {
            final double decimalNumber = CommonUtils.parseDecimal(costInput.getText().toString(), ',');
            // Both bounds are inclusive: 300 passes and 300.01 fails. The cost is only set when a
            // listener exists to receive it.
            if (decimalNumber >= 0 && decimalNumber <= 300) {
                if (presenter.listener != null) {
                    presenter.selectedShipment.setCustomCost(decimalNumber);
                    presenter.listener.onSellerSelected(presenter.selectedShipment);
                }
            } else {
                costInput.setError(presenter.activity.getResources().getText(R.string.shipmentOtherDeliveryCostRange));
            }
        } catch (NumberFormatException e) {
            // Unparseable text gets the same range message as an out-of-range value.
            costInput.setError(presenter.activity.getResources().getText(R.string.shipmentOtherDeliveryCostRange));
        }
    }
}

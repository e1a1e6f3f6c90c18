/*
 * Toggles the cost panel of an other-delivery row. A shown panel is collapsed; a hidden one is
 * expanded, and the scroll view jumps to the bottom once the animation ends. It then highlights
 * the row if its shipment was not the current choice, and makes the shipment the presenter's
 * choice with no payment type.
 */
package pl.ixdavia.payment;

import android.view.View;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.api.model.PaymentFormShipment;

final class CostPanelToggleListener implements View.OnClickListener {
    
    final ShipmentMethodsPresenter presenter;
    final View costLayout;
    final PaymentFormShipment shipment;
    final View itemView;
    
    CostPanelToggleListener(ShipmentMethodsPresenter presenter, View costLayout, PaymentFormShipment shipment, View itemView) {
        this.presenter = presenter;
        this.costLayout = costLayout;
        this.shipment = shipment;
        this.itemView = itemView;
    }
    
    @Override
    public void onClick(final View view) {
        if (costLayout.isShown()) {
            ViewCollapser.collapse(costLayout);
        } else {
            ViewCollapser.expand(costLayout, new ScrollOnAnimationEndListener(presenter));
        }
        
        // This check runs against the previous choice, before the assignment below replaces it.
        if (presenter.isNotSelected(shipment)) {
            presenter.selectShipmentView(itemView);
        }
        
        presenter.selectedShipment = new PaymentShipmentOption(shipment, null);
    }
}

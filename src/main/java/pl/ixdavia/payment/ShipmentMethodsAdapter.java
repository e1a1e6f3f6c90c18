/*
 * Fills two radio groups from the form's sellers, one with the shipments paid in advance and one
 * with those paid on delivery, and keeps the shipment of the last tapped button. Each button
 * carries its shipment as its tag and shares one click listener, which must call setSelected.
 * Because the buttons sit in separate groups, that call clears the other group so only one button
 * stays checked. showShipmentMethods must run before setSelected, since it sets the group fields.
 */
package pl.ixdavia.payment;

import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.LinkedList;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.PaymentFormSeller;
import pl.ixdavia.comm.webapi.PaymentFormShipment;

/**
 * The seller's shipment methods as radio buttons, those paid in advance and those paid on
 * delivery in two groups; one of all is chosen.
 */
final class ShipmentMethodsAdapter {

    private final PaymentHDActivity activity;
    private final View.OnClickListener listener;
    private RadioGroup inAdvanceGroup;
    private RadioGroup onDeliveryGroup;
    private PaymentFormShipment selectedShipment;

    ShipmentMethodsAdapter(PaymentHDActivity activity, Handler handler, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    void showShipmentMethods(LinkedList sellers, String sellerId, View shipmentMethodsView) {
        inAdvanceGroup = (RadioGroup) shipmentMethodsView.findViewById(R.id.shipmentInAdvanceRG);
        onDeliveryGroup = (RadioGroup) shipmentMethodsView.findViewById(R.id.shipmentOnDeliveryRG);
        inAdvanceGroup.removeAllViews();
        onDeliveryGroup.removeAllViews();
        // Rebuilding the buttons drops any earlier choice, so getSelectedShipment returns null
        // until a button is tapped.
        selectedShipment = null;
        for (Object item : sellers) {
            PaymentFormSeller seller = (PaymentFormSeller) item;
            if (seller.getId().equals(sellerId)) {
                addButtons(inAdvanceGroup, seller.getShipments().getInAdvance());
                addButtons(onDeliveryGroup, seller.getShipments().getOnDelivery());
            }
        }
        // The on-delivery header shows only when that group got at least one button; a seller with
        // no on-delivery shipments hides it.
        int onDelivery = onDeliveryGroup.getChildCount() > 0 ? View.VISIBLE : View.GONE;
        shipmentMethodsView.findViewById(R.id.shipmentCashOnDeliveryHeader).setVisibility(onDelivery);
    }

    private void addButtons(RadioGroup group, LinkedList shipments) {
        for (Object item : shipments) {
            PaymentFormShipment shipment = (PaymentFormShipment) item;
            RadioButton button = new RadioButton(activity);
            button.setText(PaymentUtils.formatShipment(shipment.getName(), shipment.getPrice()));
            button.setTag(shipment);
            button.setOnClickListener(listener);
            group.addView(button);
        }
    }

    /** The shipment of the tapped button is chosen; the other group's choice is cleared. */
    void setSelected(View button) {
        // A button outside the in-advance group is treated as on-delivery.
        selectedShipment = (PaymentFormShipment) button.getTag();
        (button.getParent() == inAdvanceGroup ? onDeliveryGroup : inAdvanceGroup).clearCheck();
    }

    PaymentFormShipment getSelectedShipment() {
        return selectedShipment;
    }
}

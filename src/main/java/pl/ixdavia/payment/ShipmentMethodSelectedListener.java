package pl.ixdavia.payment;

import android.view.View;

/**
 * A shipment method's radio button: it becomes the chosen shipment and the form follows it.
 */
final class ShipmentMethodSelectedListener implements View.OnClickListener {

    private final PaymentHDActivity activity;

    ShipmentMethodSelectedListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shipmentMethodsAdapter.setSelected(v);
        PaymentHDActivity.onShipmentMethodSelected(activity);
    }
}

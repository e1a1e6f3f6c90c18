package pl.ixdavia.payment;

import android.view.View;

/**
 * Opens or closes the shipment methods section (its row or its arrow).
 */
final class ShipmentMethodsToggleListener implements View.OnClickListener {

    private final PaymentHDActivity activity;
    private final Section section;

    ShipmentMethodsToggleListener(PaymentHDActivity activity, Section section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        activity.sectionController.toggle(section);
    }
}

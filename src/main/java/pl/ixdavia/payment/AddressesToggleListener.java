package pl.ixdavia.payment;

import android.view.View;

/**
 * Opens or closes the shipment addresses section (its row or its arrow).
 */
final class AddressesToggleListener implements View.OnClickListener {

    private final PaymentHDActivity activity;
    private final Section section;

    AddressesToggleListener(PaymentHDActivity activity, Section section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        activity.sectionController.toggle(section);
    }
}

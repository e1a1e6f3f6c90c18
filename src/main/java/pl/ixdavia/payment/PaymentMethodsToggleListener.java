package pl.ixdavia.payment;

import android.view.View;

/**
 * Opens or closes the payment methods section (its row or its arrow).
 */
final class PaymentMethodsToggleListener implements View.OnClickListener {

    private final PaymentHDActivity activity;
    private final Section section;

    PaymentMethodsToggleListener(PaymentHDActivity activity, Section section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        activity.sectionController.toggle(section);
    }
}

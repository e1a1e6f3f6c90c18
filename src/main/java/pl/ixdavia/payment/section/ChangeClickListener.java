/*
 * Click handler for the bank view's arrow. Every click is forwarded to the section's callback,
 * which opens the payment method picker.
 */
package pl.ixdavia.payment.section;

import android.view.View;

final class ChangeClickListener implements View.OnClickListener {

    final PaymentMethodSection paymentMethodSection;

    ChangeClickListener(PaymentMethodSection paymentMethodSection) {
        this.paymentMethodSection = paymentMethodSection;
    }

    @Override
    public void onClick(final View view) {
        paymentMethodSection.sectionCallback.onPaymentMethodPickerClicked();
    }
}

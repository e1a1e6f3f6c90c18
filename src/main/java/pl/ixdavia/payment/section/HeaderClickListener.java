/*
 * Click handler on the bank view itself. Like the arrow handler, it forwards each click to the
 * callback that opens the payment method picker.
 */
package pl.ixdavia.payment.section;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {

    final PaymentMethodSection paymentMethodSection;

    HeaderClickListener(PaymentMethodSection paymentMethodSection) {
        this.paymentMethodSection = paymentMethodSection;
    }

    @Override
    public void onClick(final View view) {
        paymentMethodSection.sectionCallback.onPaymentMethodPickerClicked();
    }
}

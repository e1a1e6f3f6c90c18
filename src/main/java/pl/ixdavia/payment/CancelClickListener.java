/*
 * Click handler that asks the result fragment to cancel the payment, reading the transaction id
 * from the payment result at click time.
 */
package pl.ixdavia.payment;

import android.view.View;

final class CancelClickListener
implements View.OnClickListener {
    final PaymentResultFragment fragment;
    final PaymentResult paymentResult;

    CancelClickListener(PaymentResultFragment fragment, PaymentResult paymentResult) {
        this.fragment = fragment;
        this.paymentResult = paymentResult;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.cancelPayment(this.paymentResult.getTransactionId());
    }
}

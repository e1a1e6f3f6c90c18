/*
 * Finishes the method-picker activity with RESULT_OK and the picked method in the "paymentMethod"
 * extra, so the starting screen receives it as an activity result.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.content.Intent;

import pl.ixdavia.payment.section.callback.PaymentMethodListener;

final class PaymentMethodSelectionListener implements PaymentMethodListener {
    private final PaymentMethodFragment fragment;
    private final Activity activity;

    PaymentMethodSelectionListener(PaymentMethodFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onPaymentMethodSelected(AppPaymentMethod paymentMethod) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("paymentMethod", paymentMethod));
        activity.finish();
    }
}

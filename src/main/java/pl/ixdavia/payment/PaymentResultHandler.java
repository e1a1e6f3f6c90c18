/*
 * Receives the outcome of a payment submission for the fragment. It stores the transaction id and
 * maps the result with PayResultMapper against the current session. A card status becomes a
 * general load error. Otherwise any warning is tracked and an order result is continued through
 * the PayU AuthorizationService. An unsupported result shows an error, logs it and cancels the
 * transaction. Tracking runs afterwards on every non-throwing path.
 */
package pl.ixdavia.payment;

import com.payu.android.sdk.payment.AuthorizationService;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.GtmEventTracker;
import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.android.common.analytics.event.AnalyticsEventBuilder;
import pl.ixdavia.api.model.PayResult;
import pl.ixdavia.payment.checkout.CheckoutData;
import pl.ixdavia.payment.checkout.PaymentCallback;

final class PaymentResultHandler implements PaymentCallback {
    private final PaymentFragment paymentFragment;

    PaymentResultHandler(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onResult(PayResult result) {
        // Unlocked first, so the pay button works again whatever the outcome.
        paymentFragment.setFormLocked(false);
        final String transactionId = result.getId();

        try {
            paymentFragment.paymentModel.setTransactionId(transactionId);
            PaymentOutcome processedPayResult = new PayResultMapper().buildPaymentResult(result, paymentFragment.paymentModel.getPaymentSession());

            // Card status takes precedence: when present, the warning and order result are not
            // examined.
            if (processedPayResult.cardStatus.isPresent()) {
                paymentFragment.onLoadError(PaymentFormError.GENERAL_ERROR);
            } else {
                if (processedPayResult.warning.isPresent()) {
                    AnalyticsManager.getInstance().trackAction(processedPayResult.warning.get());
                }

                if (processedPayResult.orderResult.isPresent()) {
                    AuthorizationService authorizationService = AuthorizationService.createInstance(paymentFragment.activity);
                    authorizationService.continuePayment(processedPayResult.orderResult.get());
                }
            }
        } catch (UnsupportedPayResultException e) {
            new DialogHelper(paymentFragment.activity, paymentFragment.handler).showDefaultError();
            com.crashlytics.android.core.CrashlyticsCore.getInstance().logException(e);
            // The cancel controller gets the transaction id from this result and a runnable that
            // shows the canceled toast.
            paymentFragment.cancelController.cancelPayment(transactionId, new CanceledToastRunnable(paymentFragment));
        }
        // Also runs after the unsupported-result path, using the session's total cost.
        new GtmEventTracker(paymentFragment.activity).trackPurchaseConfirmation(transactionId, paymentFragment.paymentModel.getOfferId(), paymentFragment.paymentModel.getCategoryId(), paymentFragment.paymentModel.getPaymentSession().getTotalCost());
        CheckoutData paymentSession = paymentFragment.paymentModel.getPaymentSession();
        // The event carries the pay click action and the category name of the session's payment
        // method.
        AnalyticsManager.getInstance().dispatch(new AnalyticsEventBuilder()
                .withCategory("Clicks")
                .withLabel("Clicked")
                .withAction(ActionLabel.PAYMENT_FORM_PAY_CLICK.getMessage())
                .withLabel(paymentSession.getPaymentMethod().getPaymentMethodCategory().name())
                .build());
    }

    /**
     * On a submission error only the lock is lifted. No message is shown here.
     */
    @Override
    public void onError() {
        paymentFragment.setFormLocked(false);
    }
}

/*
 * Click handler for the pay button, with two modes chosen by constructor. For the one-screen
 * checkout activity it submits directly and shows a dialog with the validation message on failure.
 * For the payment fragment it builds a checkout request from the form sections, stores it as the
 * payment session and validates it. It then shows a toast about missing fields, asks through a
 * dialog whether to pay without a coupon, or submits.
 */
package pl.ixdavia.payment;

import android.view.View;
import android.widget.Toast;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.FlowEventLabel;
import pl.ixdavia.payment.checkout.CheckoutData;
import pl.ixdavia.payment.section.CouponsSection;

final class PayClickListener implements View.OnClickListener {
    /**
     * Exactly one of these two fields is set, depending on the constructor, and onClick picks its
     * path by which one is non-null.
     */
    private final PaymentFragment paymentFragment;
    private final PaymentHDActivity hdActivity;

    PayClickListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
        this.hdActivity = null;
    }

    /** The one-screen checkout's pay button: submits its form, or shows why it cannot. */
    PayClickListener(PaymentHDActivity activity) {
        this.paymentFragment = null;
        this.hdActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity path returns early, so none of the fragment steps below run for it.
        if (hdActivity != null) {
            try {
                PaymentHDActivity.submitPayment(hdActivity);
            } catch (ValidationException e) {
                // A different DialogHelper class from the imported one shows the message id
                // carried by the exception.
                new pl.ixdavia.common.DialogHelper(hdActivity).showError(R.string.error, e.getMessageId());
            }
            return;
        }
        CheckoutData validationRequest = paymentFragment.paymentSections.buildValidationRequest();
        // The request is stored as the session before validation, so even an invalid form leaves
        // the latest input in the model. submitPayment later sends this stored session.
        paymentFragment.paymentModel.setPaymentSession(validationRequest);

        if (!paymentFragment.paymentSections.validate(validationRequest)) {
            Toast.makeText(paymentFragment.activity, R.string.errFillMissingFields, Toast.LENGTH_SHORT).show();
        } else {
            CouponsSection couponSection = paymentFragment.paymentSections.getCouponSection();
            // The dialog appears only when the coupon section is visible and nothing in it is
            // chosen. Yes submits the payment, no scrolls to the coupons.
            if (couponSection.isVisible() && !couponSection.hasSelection()) {
                Runnable yesRunnable = new CouponYesRunnable(paymentFragment);
                Runnable noRunnable = new CouponNoRunnable(paymentFragment);
                new DialogHelper(paymentFragment.activity, paymentFragment.handler)
                        .showWithButtons(paymentFragment.getString(R.string.coupons),
                                paymentFragment.getString(R.string.payWithoutCouponQueston),
                                -1, null,
                                R.string.bs_yes, yesRunnable,
                                R.string.bs_no, noRunnable);
                AnalyticsManager.getInstance().trackAction(FlowEventLabel.PAYMENT_FORM_SELECT_COUPON_DIALOG);
            } else {
                paymentFragment.submitPayment();
            }
        }
    }
}

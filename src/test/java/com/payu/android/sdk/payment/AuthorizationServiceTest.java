/*
 * Exercises AuthorizationService.continuePayment for two authorization kinds of a payment the
 * merchant's server started: with none required it publishes a success event, and with CVV it
 * starts AuthorizationActivity from the merchant activity. The first test registers the merchant
 * only after the payment, so it relies on EventPublisher holding published events until a
 * subscriber registers.
 */
package com.payu.android.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.payu.android.sdk.internal.EventPublisher;
import com.payu.android.sdk.payment.event.PaymentSuccessEvent;
import com.payu.android.sdk.payment.model.OrderPaymentResult;
import com.payu.android.sdk.payment.ui.AuthorizationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The application's call into the SDK: continuing a payment that its own server started.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationServiceTest {

    public static class Merchant {
        PaymentSuccessEvent success;

        /**
         * The bus calls this with the success event once the merchant is registered; success stays
         * null if none was delivered.
         */
        public void onPaymentProcessEventMainThread(PaymentSuccessEvent event) {
            success = event;
        }
    }

    private final Activity merchantScreen = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void paymentNeedingNoAuthorizationIsReportedPaid() {
        // Drops events left pending by earlier tests, so the success seen on registration can only
        // come from this payment.
        EventPublisher.pendingEvents.clear();
        AuthorizationService.createInstance(merchantScreen).continuePayment(new OrderPaymentResult.Builder()
                .withPaymentId("PAY_1").withAuthorization(OrderPaymentResult.PaymentAuthorization.NOT_REQUIRED).build());
        Merchant merchant = new Merchant();

        new PaymentEventBus().register(merchant);

        assertNotNull(merchant.success);
    }

    @Test
    public void cvvAuthorizationOpensTheAuthorizationScreen() {
        AuthorizationService.createInstance(merchantScreen).continuePayment(new OrderPaymentResult.Builder()
                .withPaymentId("PAY_2").withRedirectUri("http://127.0.0.1:8091/cvv/confirm?refReqId=1")
                .withAuthorization(OrderPaymentResult.PaymentAuthorization.CVV).build());

        assertEquals(AuthorizationActivity.class.getName(),
                shadowOf(merchantScreen).getNextStartedActivity().getComponent().getClassName());
    }
}

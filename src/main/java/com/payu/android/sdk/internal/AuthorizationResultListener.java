/*
 * Turns a finished order result into an on-screen authorization flow. Each call builds a new
 * UrlIntentFactory around the package manager, lets AuthorizationSelector pick the matching event
 * factory, creates the event and starts AuthorizationActivity with it.
 */
package com.payu.android.sdk.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import com.payu.android.sdk.internal.payment.authorization.event.AuthorizationEvent;
import com.payu.android.sdk.payment.model.OrderPaymentResult;
import com.payu.android.sdk.payment.ui.AuthorizationActivity;

public final class AuthorizationResultListener implements PaymentResultListener {
    private PackageManager packageManager;

    public AuthorizationResultListener(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public void onPaymentResult(Context context, OrderPaymentResult orderPaymentResult) {
        // The package manager lets RedirectAppHandler check whether an installed app can open the
        // redirect mobile uri.
        UrlIntentFactory urlIntentFactory = new UrlIntentFactory(packageManager);
        AuthorizationSelector authorizationSelector = new AuthorizationSelector(urlIntentFactory);
        AuthorizationEventFactory eventFactory = authorizationSelector.select(orderPaymentResult);
        AuthorizationEvent event = eventFactory.createEvent(orderPaymentResult);
        AuthorizationActivity.startAuthorization(context, false, event);
    }
}

package com.payu.android.sdk.internal;

import android.content.Intent;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

/**
 * Chooses strong authorization only when the result carries a redirect mobile uri that some
 * installed activity can open.
 */
public final class RedirectAppHandler implements AuthorizationHandler {
    private UrlIntentFactory urlIntentFactory;

    /**
     * @param urlIntentFactory factory used to create an intent for the redirect mobile uri.
     */
    public RedirectAppHandler(UrlIntentFactory urlIntentFactory) {
        this.urlIntentFactory = urlIntentFactory;
    }

    @Override
    public Optional<AuthorizationEventFactory> handle(OrderPaymentResult orderResult) {
        AuthorizationEventFactory eventFactory = null;

        String uri = orderResult.getRedirectMobileUri();
        // A null or empty uri skips the package query and gives absent.
        if (!Strings.isNullOrEmpty(uri)) {
            Intent intent = UrlIntentFactory.createViewIntent(uri);
            // handled only when an installed activity can open the redirect uri
            if (urlIntentFactory.packageManager.queryIntentActivities(intent, 0).size() > 0) {
                eventFactory = new StrongAuthorizationEventFactory();
            }
        }

        // Absent lets the selector move on to the web redirect handler.
        return Optional.fromNullable(eventFactory);
    }
}

/*
 * Walks a fixed, ordered list of handlers and returns the first factory a handler produces. Order
 * decides the outcome. A _3DS result with an openable redirect mobile uri gets the
 * strong-authorization factory, the same result without such a uri gets the web factory, and a
 * NOT_REQUIRED result reaches the fallback success factory.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

import java.util.List;

/**
 * Selects authorization based on result of order creation.
 */
public final class AuthorizationSelector {
    private List<AuthorizationHandler> handlers;
    private FallbackAuthorizationHandler defaultHandler;

    public AuthorizationSelector(UrlIntentFactory urlIntentFactory) {
        defaultHandler = new FallbackAuthorizationHandler();
        // Order matters. CVV is checked first, then an installed app for the mobile uri, then the
        // web redirect, and the always-matching fallback comes last.
        handlers = com.google.common.collect.Lists.newArrayList(new AuthorizationHandler[]{
                new CvvAuthorizationHandler(),
                new RedirectAppHandler(urlIntentFactory),
                new RedirectAuthorizationHandler(),
                defaultHandler});
    }

    /**
     * @param result result of the payment
     * @return corresponding authorization factory
     */
    public AuthorizationEventFactory select(final OrderPaymentResult result) {
        // Each handler's handle is called once inside the predicate and again on the handler that
        // matched, so handlers must give the same answer for the same result. The default is used
        // only when nothing matches, which the trailing fallback handler already prevents.
        return Iterables.find(handlers, new Predicate<AuthorizationHandler>() {
            @Override
            public boolean apply(AuthorizationHandler input) {
                return input.handle(result).isPresent();
            }

        }, defaultHandler).handle(result).get();
    }
}

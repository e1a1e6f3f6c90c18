/*
 * Contract for one link of the authorization chain: it returns an event factory when it applies to
 * the result, otherwise absent.
 */
package com.payu.android.sdk.internal;

import com.google.common.base.Optional;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

public interface AuthorizationHandler {
    Optional<AuthorizationEventFactory> handle(OrderPaymentResult orderResult);
}

/*
 * Supplies the six API clients; RestServiceProvider and MockServiceProvider implement it.
 */
package com.payu.android.sdk.internal;

public interface ServiceProvider {

    CardApi getCardService();

    ApiFactory getTokenService();

    AuthApi getBankService();

    PaymentApi getAuthService();

    PaymentService getPaymentService();

    UserProvider getUserService();

}

/*
 * Collects PaymentResult values one field at a time before building.
 */
package com.payu.android.sdk.internal;

public final class PaymentResultBuilder {
    public String paymentId;

    public String redirectUri;

    public String redirectMobileUri;

    public AuthorizationType authorization;

    public String continueUrl;

    public PaymentResultBuilder() {
    }

    /**
     * Copies the current values and leaves unset ones null; later changes to the builder do not
     * affect a result already built.
     */
    public final PaymentResult build() {
        return new PaymentResult(this.paymentId, this.redirectUri, this.redirectMobileUri, this.authorization, this.continueUrl);
    }

}

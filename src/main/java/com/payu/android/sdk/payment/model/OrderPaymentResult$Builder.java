package com.payu.android.sdk.payment.model;

import java.util.Map;

/**
 * There is no validation: any field left unset reaches the result as null. A null postParameters
 * makes isPostRequest false.
 */
public class OrderPaymentResult$Builder {

    private String paymentId;
    private String redirectUri;
    private String redirectMobileUri;
    private OrderPaymentResult$PaymentAuthorization authorization;
    private String successRedirectUrl;
    private String errorRedirectUrl;
    private String continueUrl;
    private Map<String, String> postParameters;

    /**
     * Each build creates a new result, but every result shares the same postParameters map
     * reference.
     */
    public OrderPaymentResult build() {
        // Argument order must match the OrderPaymentResult constructor, where continueUrl precedes
        // postParameters.
        return new OrderPaymentResult(paymentId,
                redirectUri,
                redirectMobileUri,
                authorization,
                successRedirectUrl,
                errorRedirectUrl,
                continueUrl,
                postParameters);
    }

    public OrderPaymentResult$Builder withAuthorization(OrderPaymentResult$PaymentAuthorization authorization) {
        this.authorization = authorization;
        return this;
    }

    public OrderPaymentResult$Builder withContinueUrl(String continueUrl) {
        this.continueUrl = continueUrl;
        return this;
    }

    public OrderPaymentResult$Builder withErrorRedirectUrl(String errorRedirectUrl) {
        this.errorRedirectUrl = errorRedirectUrl;
        return this;
    }

    public OrderPaymentResult$Builder withPaymentId(String paymentId) {
        this.paymentId = paymentId;
        return this;
    }

    public OrderPaymentResult$Builder withRedirectMobileUri(String redirectMobileUri) {
        this.redirectMobileUri = redirectMobileUri;
        return this;
    }

    public OrderPaymentResult$Builder withRedirectPostParameters(Map<String, String> postParameters) {
        this.postParameters = postParameters;
        return this;
    }

    public OrderPaymentResult$Builder withRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
        return this;
    }

    public OrderPaymentResult$Builder withSuccessRedirectUrl(String successRedirectUrl) {
        this.successRedirectUrl = successRedirectUrl;
        return this;
    }
}

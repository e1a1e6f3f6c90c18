package com.payu.android.sdk.payment.model;

import com.payu.android.sdk.internal.event.AuthorizationDetails;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable, so postParameters must be a serializable Map at runtime, or serialization throws
 * NotSerializableException.
 */
public class OrderPaymentResult implements Serializable {

    private String paymentId;
    private String redirectUri;
    private String redirectMobileUri;
    private OrderPaymentResult$PaymentAuthorization authorization;
    private String successRedirectUrl;
    private String errorRedirectUrl;
    private Map<String, String> postParameters;
    private String continueUrl;

    /**
     * continueUrl comes before postParameters here, unlike the field order, and callers pass them
     * by position.
     */
    public OrderPaymentResult(String paymentId, String redirectUri, String redirectMobileUri,
                              OrderPaymentResult$PaymentAuthorization authorization, String successRedirectUrl,
                              String errorRedirectUrl, String continueUrl, Map<String, String> postParameters) {
        this.paymentId = paymentId;
        this.redirectUri = redirectUri;
        this.redirectMobileUri = redirectMobileUri;
        this.authorization = authorization;
        this.successRedirectUrl = successRedirectUrl;
        this.errorRedirectUrl = errorRedirectUrl;
        this.continueUrl = continueUrl;
        this.postParameters = postParameters;
    }

    public OrderPaymentResult$PaymentAuthorization getAuthorization() {
        return authorization;
    }

    /**
     * Each call builds a new AuthorizationDetails. It passes redirectUri, not redirectMobileUri.
     */
    public AuthorizationDetails getAuthorizationDetails() {
        return new AuthorizationDetails(authorization, redirectUri, paymentId, successRedirectUrl,
                errorRedirectUrl, continueUrl, postParameters);
    }

    /**
     * A non-null but empty map still counts as a POST request.
     */
    public boolean isPostRequest() {
        return postParameters != null;
    }

    public String getContinueUrl() {
        return continueUrl;
    }

    public String getPaymentId() {
        return paymentId;
    }

    /**
     * This returns the stored map itself, so changes made through it show up in this result.
     */
    public Map<String, String> getPostParameterMap() {
        return postParameters;
    }

    public String getRedirectMobileUri() {
        return redirectMobileUri;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setContinueUrl(String continueUrl) {
        this.continueUrl = continueUrl;
    }
}

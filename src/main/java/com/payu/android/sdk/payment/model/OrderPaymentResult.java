/*
 * Carries the outcome of an order payment: the payment id, which authorization step is still
 * needed, and where to send the user next, either by redirect URIs or as a POST with form
 * parameters. Builder collects optional fields without any validation, so an unset field stays
 * null. getAuthorizationDetails repackages every field except redirectMobileUri into an
 * AuthorizationDetails, and continueUrl stays changeable after building through setContinueUrl.
 */
package com.payu.android.sdk.payment.model;

import com.google.gson.annotations.SerializedName;
import com.payu.android.sdk.internal.event.AuthorizationDetails;

import java.io.Serializable;
import java.util.Map;

public class OrderPaymentResult implements Serializable {

    private String paymentId;
    private String redirectUri;
    private String redirectMobileUri;
    private PaymentAuthorization authorization;
    private String successRedirectUrl;
    private String errorRedirectUrl;
    /**
     * Null means a plain redirect; any non-null map, even an empty one, marks the result as a POST
     * request.
     */
    private Map<String, String> postParameters;
    private String continueUrl;

    /**
     * The parameter order puts continueUrl before postParameters, unlike the field declarations;
     * Builder.build passes its values in this constructor order.
     */
    public OrderPaymentResult(String paymentId, String redirectUri, String redirectMobileUri,
                              PaymentAuthorization authorization, String successRedirectUrl,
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

    public PaymentAuthorization getAuthorization() {
        return authorization;
    }

    /**
     * Builds a new AuthorizationDetails on every call from the current fields, so a continueUrl
     * changed through setContinueUrl shows up in later calls; redirectMobileUri is not passed on.
     */
    public AuthorizationDetails getAuthorizationDetails() {
        return new AuthorizationDetails(authorization, redirectUri, paymentId, successRedirectUrl,
                errorRedirectUrl, continueUrl, postParameters);
    }

    public boolean isPostRequest() {
        return postParameters != null;
    }

    public String getContinueUrl() {
        return continueUrl;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public Map<String, String> getPostParameterMap() {
        return postParameters;
    }

    public String getRedirectMobileUri() {
        return redirectMobileUri;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    /**
     * The only setter; every other field is fixed once the constructor has run.
     */
    public void setContinueUrl(String continueUrl) {
        this.continueUrl = continueUrl;
    }

    public enum PaymentAuthorization {
        /**
         * Gson writes and reads _3DS as "3DS", since a Java identifier cannot start with a digit;
         * the other constants keep their own names.
         */
        NOT_REQUIRED, PEX_STRONG, PAY_BY_LINK, CVV, @SerializedName("3DS") _3DS
    }

    /**
     * No field is required: build hands the current values straight to the constructor, so a
     * builder with nothing set gives a result whose getters all return null and whose
     * isPostRequest is false.
     */
    public static class Builder {

        private String paymentId;
        private String redirectUri;
        private String redirectMobileUri;
        private OrderPaymentResult.PaymentAuthorization authorization;
        private String successRedirectUrl;
        private String errorRedirectUrl;
        private String continueUrl;
        private Map<String, String> postParameters;

        public OrderPaymentResult build() {
            return new OrderPaymentResult(paymentId,
                    redirectUri,
                    redirectMobileUri,
                    authorization,
                    successRedirectUrl,
                    errorRedirectUrl,
                    continueUrl,
                    postParameters);
        }

        public Builder withAuthorization(OrderPaymentResult.PaymentAuthorization authorization) {
            this.authorization = authorization;
            return this;
        }

        public Builder withContinueUrl(String continueUrl) {
            this.continueUrl = continueUrl;
            return this;
        }

        public Builder withErrorRedirectUrl(String errorRedirectUrl) {
            this.errorRedirectUrl = errorRedirectUrl;
            return this;
        }

        public Builder withPaymentId(String paymentId) {
            this.paymentId = paymentId;
            return this;
        }

        public Builder withRedirectMobileUri(String redirectMobileUri) {
            this.redirectMobileUri = redirectMobileUri;
            return this;
        }

        /**
         * Setting a non-null map here is what makes isPostRequest return true on the built result.
         */
        public Builder withRedirectPostParameters(Map<String, String> postParameters) {
            this.postParameters = postParameters;
            return this;
        }

        public Builder withRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public Builder withSuccessRedirectUrl(String successRedirectUrl) {
            this.successRedirectUrl = successRedirectUrl;
            return this;
        }
    }
}

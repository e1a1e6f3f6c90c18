/*
 * Parcelable holder of the ids and addresses that an authorization screen uses for one payment,
 * carried inside CvvAuthorizationEvent and WebAuthorizationEvent. Nullable strings are wrapped in
 * Guava Optional on construction and unwrapped back to null when written. The parcel therefore
 * holds the type name and six more strings, followed by a Bundle of post parameters. CREATOR reads
 * them in that same order and rebuilds the object through the seven-string constructor.
 */
package com.payu.android.sdk.internal.event;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;
import com.payu.android.sdk.payment.model.OrderPaymentResult;

import java.util.HashMap;
import java.util.Map;

/**
 * What an authorization screen needs from a payment result. cvv holds the address that the CVV
 * (or the page to open) is sent to; urlResolver the continue address; secureUri the address that
 * postParameters are posted to, present only for a POST redirect.
 */
public class AuthorizationDetails implements Parcelable {

    public OrderPaymentResult.PaymentAuthorization authorizationType;
    public Optional<String> cvv;
    public String paymentId;
    public Optional<String> successUri;
    public Optional<String> errorUri;
    public Optional<String> urlResolver;
    public Optional<String> secureUri;
    public Map<String, String> postParameters;

    public AuthorizationDetails(OrderPaymentResult.PaymentAuthorization authorizationType, String redirectUri,
                                String paymentId, String successUri, String errorUri, String continueUrl,
                                Map<String, String> postParameters) {
        this(authorizationType, redirectUri, paymentId, successUri, errorUri, continueUrl,
                postParameters != null ? redirectUri : null);
        // Assigned after delegation because the seven-string constructor never sets
        // postParameters. The map reference is stored as given.
        this.postParameters = postParameters;
    }

    /**
     * Leaves postParameters null; each null string argument becomes Optional.absent().
     */
    public AuthorizationDetails(OrderPaymentResult.PaymentAuthorization authorizationType, String cvv,
                                String paymentId, String successUri, String errorUri, String urlResolver,
                                String secureUri) {
        this.authorizationType = authorizationType;
        this.cvv = Optional.fromNullable(cvv);
        this.paymentId = paymentId;
        this.successUri = Optional.fromNullable(successUri);
        this.errorUri = Optional.fromNullable(errorUri);
        this.urlResolver = Optional.fromNullable(urlResolver);
        this.secureUri = Optional.fromNullable(secureUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written by name, so reading does not depend on constant order. A null type
        // travels as a null string and comes back as null.
        dest.writeString(authorizationType == null ? null : authorizationType.name());
        dest.writeString(cvv.orNull());
        dest.writeString(paymentId);
        dest.writeString(successUri.orNull());
        dest.writeString(errorUri.orNull());
        dest.writeString(urlResolver.orNull());
        dest.writeString(secureUri.orNull());
        // A null map is written as a null Bundle, which readBundle returns as null. This keeps "no
        // parameters" distinct from an empty map.
        Bundle parameters = null;
        if (postParameters != null) {
            parameters = new Bundle();
            for (Map.Entry<String, String> entry : postParameters.entrySet()) {
                parameters.putString(entry.getKey(), entry.getValue());
            }
        }
        dest.writeBundle(parameters);
    }

    public static final Parcelable.Creator<AuthorizationDetails> CREATOR = new Parcelable.Creator<AuthorizationDetails>() {
        public AuthorizationDetails createFromParcel(Parcel source) {
            // Reads must mirror writeToParcel. Java evaluates the arguments left to right, so the
            // six readString calls fill cvv, paymentId, successUri, errorUri, urlResolver and
            // secureUri in that order.
            String type = source.readString();
            AuthorizationDetails details = new AuthorizationDetails(
                    type == null ? null : OrderPaymentResult.PaymentAuthorization.valueOf(type),
                    source.readString(), source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString());
            // Read last because the Bundle was written last. Only strings were put in it, so
            // getString recovers every value.
            Bundle parameters = source.readBundle(AuthorizationDetails.class.getClassLoader());
            if (parameters != null) {
                // A new HashMap, so the sender's map order is not kept.
                details.postParameters = new HashMap<>();
                for (String key : parameters.keySet()) {
                    details.postParameters.put(key, parameters.getString(key));
                }
            }
            return details;
        }

        public AuthorizationDetails[] newArray(int size) {
            return new AuthorizationDetails[size];
        }
    };
}

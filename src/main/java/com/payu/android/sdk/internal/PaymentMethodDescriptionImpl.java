/*
 * Immutable image uri and display name pair, used by non-card payment methods.
 */
package com.payu.android.sdk.internal;

import com.payu.android.sdk.payment.model.PaymentMethodDescription;

public final class PaymentMethodDescriptionImpl implements PaymentMethodDescription {
    private String imageUri;
    private String displayName;

    public PaymentMethodDescriptionImpl(String imageUri, String displayName) {
        this.imageUri = imageUri;
        this.displayName = displayName;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getImageUri() {
        return imageUri;
    }
}

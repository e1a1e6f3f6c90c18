package com.payu.android.sdk.payment.model;

/**
 * The selected payment method as the SDK's own views show it.
 */
public class PaymentMethodViewModel {

    public final String name;
    public final String value;
    public final String imageUri;
    public final int type;

    public PaymentMethodViewModel(String name, String value, String imageUri, int type) {
        this.name = name;
        this.value = value;
        this.imageUri = imageUri;
        this.type = type;
    }
}

package com.payu.android.sdk.internal;

/**
 * Holds singleton instance of {@link SelectedPaymentMethod}.
 * Its purpose is to keep its state during application lifecycle.
 */
public final class SelectedPaymentMethodHolder {

    /**
     * Created once per class loader. Every caller shares and mutates this instance.
     */
    private static final SelectedPaymentMethod instance = new SelectedPaymentMethod();

    public static SelectedPaymentMethod getInstance() {
        return instance;
    }
}

package com.payu.android.sdk.internal;

import com.google.common.base.Optional;

import java.util.List;

/**
 * The stored choice of payment method (kept as the digest of its token) and the rules for
 * matching it against the methods available.
 */
public final class PaymentMethodStore {

    public final SelectedMethodStore selectionStore;
    public final ActiveMethodVisitor activeMethodVisitor;

    public PaymentMethodStore(SelectedMethodStore selectionStore, StringDigest stringDigest,
                              ActiveMethodVisitor activeMethodVisitor, PaymentMethodSorter paymentMethodSorter) {
        this.selectionStore = selectionStore;
        this.activeMethodVisitor = activeMethodVisitor;
    }

    /**
     * True when storedId is the digest of the given token.
     */
    public boolean isSelected(String storedId, String token) {
        return storedId != null && token != null && storedId.equals(StringDigest.digest(token));
    }

    /**
     * The method found for the stored choice; none when it is no longer available.
     */
    public Optional select(Optional found, List available) {
        return found.isPresent() && available.contains(found.get()) ? found : Optional.absent();
    }
}

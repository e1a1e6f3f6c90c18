/*
 * Row for a stored bank account, typed STORED_BANK_ACCOUNT_ITEM so the adapter gives it a
 * StoredAccountViewHolder. Its mask, name, image and enabled state all come from the method's
 * stored data rather than from the method itself.
 */
package pl.ixdavia.payment.selection;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Preconditions;

import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.AppStoredPaymentMethod;

/**
 * Stored bank accounts within the list.
 */
final class StoredAccountRow extends PaymentMethodItem {

    public StoredAccountRow(AppPaymentMethod paymentMethod, int layoutId) {
        super(paymentMethod, layoutId, RowType.STORED_BANK_ACCOUNT_ITEM);
    }

    @Nullable
    @Override
    public final String getMask() {
        return getAppStoredPaymentMethod().getMask();
    }

    @Nullable
    @Override
    public final String getName() {
        return getAppStoredPaymentMethod().getName();
    }

    @Nullable
    @Override
    public final String getImageUrl() {
        return getAppStoredPaymentMethod().getImageUrl();
    }

    @Override
    public final boolean isEnabled() {
        // A disabled gateway disables the row, so the list greys it out and does not let it be
        // chosen.
        return getAppStoredPaymentMethod().isGatewayEnabled();
    }

    @NonNull
    private AppStoredPaymentMethod getAppStoredPaymentMethod() {
        // Each accessor throws NullPointerException here if the method carries no stored data;
        // MethodToRowFunction only builds this row for the stored bank account category.
        return Preconditions.checkNotNull(getPaymentMethod().getAppStoredPaymentMethod());
    }

}

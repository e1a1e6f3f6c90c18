/*
 * Row for a single payment method: it wraps a non-null method, exposes its name and image URL to
 * the view holder, and reports its row type so the adapter picks the matching holder.
 */
package pl.ixdavia.payment.selection;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Preconditions;

import pl.ixdavia.payment.AppPaymentMethod;

/**
 * Available payment methods
 */

class PaymentMethodItem extends SelectableRow {

    @NonNull
    protected final AppPaymentMethod paymentMethod;

    /**
     * Public entry point for plain methods, fixed to the BANK_TRANSFER_ITEM type; StoredAccountRow
     * uses the three-argument constructor to pick its own type.
     */
    public PaymentMethodItem(@NonNull AppPaymentMethod paymentMethod, int bankTransferLayoutId) {
        this(paymentMethod, bankTransferLayoutId, RowType.BANK_TRANSFER_ITEM);
    }

    PaymentMethodItem(@NonNull AppPaymentMethod paymentMethod, int layoutId, RowType type) {
        super(type, layoutId);
        // A null method fails here with NullPointerException rather than later during binding.
        this.paymentMethod = Preconditions.checkNotNull(paymentMethod);
    }

    @NonNull
    @Override
    public final AppPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    @Nullable
    @Override
    public String getMask() {
        // Plain methods have no mask, and PaymentMethodViewHolder does not display one.
        return null;
    }

    @Nullable
    @Override
    public String getName() {
        return paymentMethod.getName();
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return paymentMethod.getImageUrl();
    }

}

/*
 * Maps one payment method to its list row and passes the section's layout id to whichever row
 * class fits the method.
 */
package pl.ixdavia.payment.selection;

import com.google.common.base.Function;

import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.type.PaymentMethodCategory;

final class MethodToRowFunction implements Function<AppPaymentMethod, ListRow> {
    final int layoutId;

    MethodToRowFunction(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public final ListRow apply(AppPaymentMethod paymentMethod) {
        // Stored bank accounts get StoredAccountRow, which reads its text from the stored data;
        // every other category becomes a plain PaymentMethodItem.
        return paymentMethod.getPaymentMethodCategory() == PaymentMethodCategory.STORED_BANK_ACCOUNT ? new StoredAccountRow(paymentMethod, layoutId) : new PaymentMethodItem(paymentMethod, layoutId);
    }
}

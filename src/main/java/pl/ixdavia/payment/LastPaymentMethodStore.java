/*
 * Keeps the payment methods a user picked in a PaymentMethodStorage. Each selection is written
 * both under a key for its payment group and under one shared key, so the newest pick overall and
 * the newest pick per group can be read back separately. clear writes null to the shared key and
 * to the three group keys, then sets the storage's PEX dialog flag to true. hasStoredSelection
 * reports that flag, and resetStore sets it to false.
 */
package pl.ixdavia.payment;

import com.google.common.base.Optional;

import pl.ixdavia.payment.type.PaymentGroup;

public final class LastPaymentMethodStore {

    private PaymentMethodStorage store;

    public LastPaymentMethodStore(PaymentMethodStorage store) {
        this.store = store;
    }

    public final void saveSelected(AppPaymentMethod method) {
        store.saveMethod(method, groupKey(method.getPaymentGroup()));
        store.saveMethod(method, "lastSelectedPaymentMethod");
    }

    public final Optional<AppPaymentMethod> getLastSelected() {
        return Optional.fromNullable(store.loadMethod("lastSelectedPaymentMethod"));
    }

    public final AppPaymentMethod getSelectedFor(PaymentGroup group) {
        return store.loadMethod(groupKey(group));
    }

    public final void clear() {
        store.saveMethod(null, "lastSelectedPaymentMethod");
        clearGroup(PaymentGroup.PAYU_PAYMENTS);
        clearGroup(PaymentGroup.BANK_PAYMENTS);
        clearGroup(PaymentGroup.CARD_PAYMENTS);
        store.setShouldShowPexDialog(true);
    }

    public final void clearGroup(PaymentGroup group) {
        store.saveMethod(null, groupKey(group));
    }

    public final boolean hasStoredSelection() {
        return store.shouldShowPexDialog();
    }

    public final void resetStore(boolean isPexAccepted) {
        store.setShouldShowPexDialog(false);
    }

    private static String groupKey(PaymentGroup group) {
        // BANK, CARD and PAYU groups get fixed keys; any other group is stored under its toString
        // name.
        switch (group) {
            case BANK_PAYMENTS:
                return "lastSelectedBank";
            case CARD_PAYMENTS:
                return "lastSelectedCard";
            case PAYU_PAYMENTS:
                return "lastSelectedPayu";
            default:
                return group.toString();
        }
    }
}

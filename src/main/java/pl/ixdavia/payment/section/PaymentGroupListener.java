/*
 * Reacts to a tap on a payment group in the picker by choosing a concrete method for the section.
 * For bank payments it looks up the stored bank choice among the bank and pex methods shown and
 * selects it, then offers a pex suggestion; if nothing matches, it opens the picker. For cards it
 * asks to add a card when none exist and otherwise selects one; for PayU it selects the first PayU
 * method.
 */
package pl.ixdavia.payment.section;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Set;

import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.PaymentGroupSelectionListener;
import pl.ixdavia.payment.type.PaymentGroup;

final class PaymentGroupListener implements PaymentGroupSelectionListener {

    final PaymentMethodSection paymentMethodSection;

    PaymentGroupListener(PaymentMethodSection section) {
        this.paymentMethodSection = section;
    }

    @Override
    public void onGroupSelected(final PaymentGroup paymentGroup) {
        if (paymentGroup == PaymentGroup.BANK_PAYMENTS) {
            final AppPaymentMethod userSelection = paymentMethodSection.paymentController.getSelectedFor(PaymentGroup.BANK_PAYMENTS);
            AppPaymentMethod method = null;
            final ImmutableList<AppPaymentMethod> pexMethods = paymentMethodSection.paymentMethodView.getPexPaymentMethods();
            if (userSelection != null) {
                final ImmutableList<AppPaymentMethod>
                    bankPayments = paymentMethodSection.paymentMethodView.getBankPaymentMethods();
                // Both lists are merged into one set so that a stored choice matches whether it is
                // offered as a bank or a pex method.
                final Set<AppPaymentMethod> sources = Sets.union(ImmutableSet.copyOf(bankPayments), ImmutableSet.copyOf(pexMethods));
                method = paymentMethodSection.paymentHelper.findPaymentMethod(userSelection, sources);
            }
            if (method != null) {
                paymentMethodSection.selectPaymentMethod(method);
                new pl.ixdavia.payment.PexSuggestionLauncher(paymentMethodSection.getActivity(),
                    paymentMethodSection.paymentController).launchPexSuggestion(pexMethods);
            } else {
                // Reached both when nothing was stored for the bank group and when the stored
                // method is no longer offered.
                paymentMethodSection.sectionCallback.onPaymentMethodPickerClicked();
            }
        } else if (paymentGroup == PaymentGroup.CARD_PAYMENTS) {
            final AppPaymentMethod userSelection = paymentMethodSection.paymentController.getSelectedFor(PaymentGroup.CARD_PAYMENTS);
            // Nothing is selected here when there are no cards; the add-card flow is started
            // instead.
            if (paymentMethodSection.cardView.getCardCount() == 0) {
                paymentMethodSection.paymentCallback.onAddCardClicked();
            } else {
                paymentMethodSection.selectCardMethod(userSelection);
            }
        } else if (paymentGroup == PaymentGroup.PAYU_PAYMENTS) {
            paymentMethodSection.selectPayuMethod();
        }
    }
}

/*
 * Runs on the UI thread after a form loads. It moves the current offer and its seller to the front
 * of their lists and stores the related flag and the form in the fragment's model. It then
 * refreshes the fragment so the form is bound or the offers are listed.
 */
package pl.ixdavia.payment;

import java.util.List;

import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.api.model.PaymentFormOffer;
import pl.ixdavia.api.model.PaymentFormSeller;

final class SellerOfferSorter implements Runnable {
    private final PaymentFragment paymentFragment;
    private final PaymentForm paymentForm;
    private final boolean shouldShowAll;

    SellerOfferSorter(PaymentFragment paymentFragment, PaymentForm paymentForm, boolean shouldShowAll) {
        this.paymentFragment = paymentFragment;
        this.paymentForm = paymentForm;
        this.shouldShowAll = shouldShowAll;
    }

    @Override
    public void run() {
        sortSellers(paymentFragment.paymentModel.getOfferId(), paymentForm.getSellers());
        // The form is stored before refreshContent, which does nothing without one.
        paymentFragment.paymentModel.setRelated(shouldShowAll);
        paymentFragment.paymentModel.setPayForm(paymentForm);
        paymentFragment.refreshContent();
    }

    // Moves the seller and the offer matching the current offer id to the front of their lists.
    private void sortSellers(String currentOfferId, List<PaymentFormSeller> sellerList) {
        // A null offer id or seller list fails here with a NullPointerException.
        com.google.common.base.Preconditions.checkNotNull(currentOfferId);
        com.google.common.base.Preconditions.checkNotNull(sellerList);

        // The lists are changed inside the loops only because the method returns right after. For
        // example, sellers [A, B] with the match as B's second offer become [B, A], and that offer
        // moves to the front of B's offers. If no offer matches, both lists stay unchanged.
        for (PaymentFormSeller paymentFormSeller : sellerList) {
            List<PaymentFormOffer> offers = paymentFormSeller.getOffers();
            for (PaymentFormOffer offer : offers) {
                if (currentOfferId.equals(offer.getId())) {
                    sellerList.remove(paymentFormSeller);
                    sellerList.add(0, paymentFormSeller);
                    offers.remove(offer);
                    offers.add(0, offer);
                    return;
                }
            }
        }
    }
}

/*
 * Click listener that reloads the payment form for the fragment's current offer with all related
 * items, which also switches to the loading page.
 */
package pl.ixdavia.payment;

import android.view.View;

final class RelatedItemsClickListener implements View.OnClickListener {
    private final PaymentFragment paymentFragment;

    RelatedItemsClickListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onClick(View view) {
        paymentFragment.loadRelatedItems(new String[]{paymentFragment.paymentModel.getOfferId()}, true);
    }
}

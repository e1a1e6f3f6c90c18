/*
 * Minus-button handler that calls QuantityEditView.decrement, which clamps the result to the
 * allowed range.
 */
package pl.ixdavia.android.buyers.offers.view;

import android.view.View;

final class DecrementClickListener implements View.OnClickListener {
    final QuantityEditView quantityView;

    DecrementClickListener(QuantityEditView quantityView) {
        this.quantityView = quantityView;
    }

    @Override
    public final void onClick(View v) {
        quantityView.decrement();
    }
}

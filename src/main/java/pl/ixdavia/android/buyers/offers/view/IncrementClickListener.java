/*
 * Plus-button handler that calls QuantityEditView.increment, which clamps the result to the
 * allowed range.
 */
package pl.ixdavia.android.buyers.offers.view;

import android.view.View;

final class IncrementClickListener implements View.OnClickListener {
    final QuantityEditView quantityView;

    IncrementClickListener(QuantityEditView quantityView) {
        this.quantityView = quantityView;
    }

    @Override
    public final void onClick(View v) {
        quantityView.increment();
    }
}

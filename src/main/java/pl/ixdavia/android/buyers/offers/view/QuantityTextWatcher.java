/*
 * Keeps the stepper's buttons in line with the text. Every change, whether typed or written by
 * setValue, triggers updateButtons.
 */
package pl.ixdavia.android.buyers.offers.view;

import android.text.Editable;
import android.text.TextWatcher;

final class QuantityTextWatcher implements TextWatcher {
    final QuantityEditView quantityView;

    QuantityTextWatcher(QuantityEditView quantityView) {
        this.quantityView = quantityView;
    }

    /**
     * Runs once the new text is in place, so updateButtons reads the changed value.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        quantityView.updateButtons();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
        //do nothing
    }

    @Override
    public final void afterTextChanged(Editable s) {
        //do nothing
    }
}

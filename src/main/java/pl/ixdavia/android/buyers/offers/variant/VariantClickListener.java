/*
 * Click handler for one variant view. It forwards the list position fixed at creation to
 * VariantPicker.selectVariant.
 */
package pl.ixdavia.android.buyers.offers.variant;

import android.view.View;

final class VariantClickListener implements View.OnClickListener {
    final VariantPicker picker;
    final int index;

    VariantClickListener(VariantPicker picker, int index) {
        this.picker = picker;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        picker.selectVariant(index);
    }
}

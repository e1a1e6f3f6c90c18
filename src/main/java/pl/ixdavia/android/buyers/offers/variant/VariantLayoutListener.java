/*
 * One-shot global-layout callback. Once the picker is laid out and its item views have real
 * widths, it asks the row layouter to space them, then unregisters itself.
 */
package pl.ixdavia.android.buyers.offers.variant;

import android.view.ViewTreeObserver;

final class VariantLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VariantPicker picker;

    VariantLayoutListener(VariantPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onGlobalLayout() {
        picker.rowLayouter.layoutVariants(picker.attributeContainer, picker.variantViews);
        picker.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}

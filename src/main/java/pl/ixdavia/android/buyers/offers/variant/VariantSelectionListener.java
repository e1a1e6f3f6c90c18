/*
 * Selection callback that receives null when no valid variant is selected.
 */
package pl.ixdavia.android.buyers.offers.variant;

import android.support.annotation.Nullable;

import pl.ixdavia.api.model.Variant;

public interface VariantSelectionListener {
    void onVariantSelected(@Nullable Variant selectedVariant);
}

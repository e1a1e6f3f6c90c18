/*
 * Updates the available quantity in the quantity section whenever a variant is picked.
 */
package pl.ixdavia.android.buyers.offers.sections;

import android.support.annotation.Nullable;

import pl.ixdavia.android.buyers.offers.variant.VariantSelectionListener;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.Variant;

final class VariantChangeListener implements VariantSelectionListener {

    final OfferSectionsController controller;
    final OfferDetails details;

    VariantChangeListener(OfferSectionsController controller, OfferDetails details) {
        this.controller = controller;
        this.details = details;
    }

    @Override
    public final void onVariantSelected(@Nullable Variant v) {
        final QuantitySection section = controller.getSection(QuantitySection.class);

        // With variants, the stock comes from the chosen variant and a null choice gives 0;
        // without variants, the offer's overall available count is used. For example, picking a
        // variant with quantity 3 sets 3.
        if (controller.getSection(VariantsSection.class).hasVariants()) {
            section.setAvailableQuantity(v == null ? 0 : v.getQuantity());
        } else {
            section.setAvailableQuantity(details.getQuantities().getAvailable());
        }
    }
}

/*
 * Guava predicate that VariantGrouper hands to Collections2.filter. It keeps each variant whose
 * quantity is not zero, so negative quantities pass as well.
 */
package pl.ixdavia.android.buyers.offers.variant;

import com.google.common.base.Predicate;

import pl.ixdavia.api.model.Variant;

final class InStockPredicate implements Predicate<Variant> {
    final VariantGrouper grouper;

    InStockPredicate(VariantGrouper overrideGrouper) {
        grouper = overrideGrouper;
    }

    @Override
    public final boolean apply(Variant variant) {
        return variant.getQuantity() != 0;
    }
}

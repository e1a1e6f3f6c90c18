/*
 * Splits variants into groups keyed by the name of each variant's first attribute, after
 * InStockPredicate drops the zero-quantity ones.
 */
package pl.ixdavia.android.buyers.offers.variant;

import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.ixdavia.api.model.Variant;

public final class VariantGrouper {
    public final List<VariantGroup> groupByAttribute(Collection<Variant> variants) {
        // Collections2.filter returns a live view, so the predicate runs while the loop below
        // iterates.
        Collection<Variant> inStockVariants = Collections2.filter(variants, new InStockPredicate(this));
        // LinkedHashMap keeps groups in the order their names first appear, e.g. names A, B, A
        // give groups A then B.
        Map<String, List<Variant>> groups = new LinkedHashMap<>();
        for (Variant variant : inStockVariants) {
            // Each in-stock variant needs at least one attribute, or get(0) throws.
            String attributeName = variant.getAttributes().get(0).getName();
            List<Variant> variantsForAttribute = groups.get(attributeName);
            if (variantsForAttribute == null) {
                variantsForAttribute = new ArrayList<>();
                groups.put(attributeName, variantsForAttribute);
            }
            variantsForAttribute.add(variant);
        }
        List<VariantGroup> list = new ArrayList<>();
        for (Map.Entry<String, List<Variant>> entry : groups.entrySet()) {
            list.add(new VariantGroup(entry.getKey(), entry.getValue()));
        }
        return list;
    }
}

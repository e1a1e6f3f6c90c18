/*
 * Holds one attribute name and the in-stock variants VariantGrouper collected under it. The list
 * reference is stored as given, so later changes to that list show through.
 */
package pl.ixdavia.android.buyers.offers.variant;

import android.support.annotation.NonNull;

import java.util.List;

import pl.ixdavia.api.model.Variant;

public final class VariantGroup {
    private String name;
    private List<Variant> variants;

    public VariantGroup(@NonNull String name, @NonNull List<Variant> variants) {
        this.name = name;
        this.variants = variants;
    }

    public final String getName() {
        return name;
    }

    public final List<Variant> getVariants() {
        return variants;
    }
}

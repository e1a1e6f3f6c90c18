/*
 * Counts how many modules use one feature type, and throws a ModuleInitException once that count
 * goes past the limit of its restriction level.
 */
package pl.ixdavia.routing;

import pl.ixdavia.android.common.base.module.feature.FeatureType;
import pl.ixdavia.routing.exception.ModuleInitException;

public final class FeatureCounter {

    final ModuleRestrictions owner;
    private final FeatureType featureType;
    private final RestrictionLevel restriction;
    private int count;

    public FeatureCounter(ModuleRestrictions owner, FeatureType feature, RestrictionLevel restrictions) {
        this.owner = owner;
        this.featureType = feature;
        this.restriction = restrictions;
    }

    public FeatureType getFeatureType() {
        return featureType;
    }

    /**
     * The count goes up before the check. With SINGLE (limit 1), the first call passes and the
     * second throws, and the count stays at 2 after the throw.
     */
    public void increment() {
        count++;

        if (count > restriction.getLimit()) {
            String message = "You've reached the limit for feature type " + featureType;
            throw new ModuleInitException(message);
        }
    }

}

/*
 * Restriction set that lets at most one registered module provide the SHOW_OFFER feature.
 */
package pl.ixdavia.routing;

import pl.ixdavia.android.common.base.module.feature.FeatureType;

public final class ShowOfferModule extends ModuleRestrictions {

    @Override
    protected void defineRestrictions() {
        addRestriction(FeatureType.SHOW_OFFER, RestrictionLevel.SINGLE);
    }
}

package pl.ixdavia.android.common.base.module.feature;

/**
 * A feature that a module offers and whose use can be restricted.
 */
public interface FeatureType {

    FeatureType SHOW_OFFER = pl.ixdavia.android.common.base.module.event.ModuleAction.SHOW_OFFER;
}

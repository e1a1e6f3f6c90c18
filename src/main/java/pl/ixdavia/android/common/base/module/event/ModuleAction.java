package pl.ixdavia.android.common.base.module.event;

import pl.ixdavia.android.common.base.module.feature.FeatureType;

/**
 * Actions that a module asks the host to perform.
 */
public enum ModuleAction implements FeatureType {
    SHOW_OFFER
}

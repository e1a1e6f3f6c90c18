/*
 * Limits how many modules may provide each feature type, and rejects a second module with the same
 * name. Subclasses declare explicit limits in defineRestrictions, which the constructor calls. Any
 * feature a module lists without a declared limit gets a SINGLE counter the first time it appears.
 * Adding a module records its name, then raises the counter of each of its features, and throws
 * once any count goes past its limit.
 */
package pl.ixdavia.routing;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.common.base.module.feature.FeatureType;
import pl.ixdavia.routing.exception.ModuleInitException;
import pl.ixdavia.routing.exception.ModuleStateException;
import pl.ixdavia.routing.module.ModuleController;

public abstract class ModuleRestrictions {

    private static final RestrictionLevel DEFAULT_LIMIT = RestrictionLevel.SINGLE;

    private final List<FeatureCounter> features = new ArrayList<>();
    private final List<String> addedModuleNames = new ArrayList<>();

    public ModuleRestrictions() {
        // The field initializers for both lists have already run here, so addRestriction can use
        // them. Subclass field initializers have not run yet when this call happens.
        defineRestrictions();
    }

    protected abstract void defineRestrictions();

    protected final void addRestriction(FeatureType feature, RestrictionLevel restrictions) {
        if (findFeature(feature) != null) {
            throw new ModuleInitException("You've already added restriction for feature type " + feature);
        }
        features.add(new FeatureCounter(this, feature, restrictions));
    }

    public final void addModule(ModuleController controller) {
        String name = controller.getModule().getModuleName();
        if (addedModuleNames.contains(name)) {
            throw new ModuleStateException("You've already added module " + name);
        } else {
            // The name is recorded before the features are counted, so a later limit failure
            // leaves the name recorded.
            addedModuleNames.add(name);
        }

        // Features without an explicit restriction get the default limit.
        for (FeatureType nextFeature : controller.getActions()) {
            FeatureCounter feature = findFeature(nextFeature);
            if (feature == null) {
                feature = new FeatureCounter(this, nextFeature, DEFAULT_LIMIT);
                features.add(feature);
            }

            // With ShowOfferModule, the first module listing SHOW_OFFER brings its count to 1, and
            // a second such module brings it to 2 and throws.
            feature.increment();
        }
    }

    private FeatureCounter findFeature(FeatureType nextFeature) {
        // Linear scan that returns the first counter with the same feature type, or null if there
        // is none.
        for (FeatureCounter feature : features) {
            if (feature.getFeatureType() == nextFeature) {
                return feature;
            }
        }
        return null;
    }

}

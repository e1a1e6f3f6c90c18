/*
 * Supplies one module entry that registers OfferDetailsDeserializer for OfferDetails; each modules
 * call builds a new list and a new deserializer.
 */
package pl.ixdavia.api.json;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.api.ModuleProvider;
import pl.ixdavia.api.TypeAdapterEntry;
import pl.ixdavia.api.TypedValue;
import pl.ixdavia.api.model.OfferDetails;

/**
 * Gathers {@link pl.ixdavia.api.model.OfferDetails} modules in "plugin" style.
 *
 * @see pl.ixdavia.api.ModuleProvider
 */
public final class OfferDetailsModules implements ModuleProvider {
    @Override
    public final List<TypedValue> modules() {
        List<TypedValue> modules = new ArrayList<TypedValue>();
        // The deserializer argument selects TypeAdapterEntry's deserializer constructor.
        modules.add(new TypeAdapterEntry(OfferDetails.class, new OfferDetailsDeserializer()));
        return modules;
    }
}

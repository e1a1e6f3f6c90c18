/*
 * Supplies two module entries, a deserializer for Offer and a serializer for OffersInput, in a new
 * list on each call, so ModuleRegistry.of(new OfferModules()) installs both.
 */
package pl.ixdavia.api.json;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.api.ModuleProvider;
import pl.ixdavia.api.TypeAdapterEntry;
import pl.ixdavia.api.TypedValue;
import pl.ixdavia.api.input.OffersInput;
import pl.ixdavia.api.model.Offer;

/**
 * Gathers {@link pl.ixdavia.api.model.Offer} modules in "plugin" style.
 *
 * @see pl.ixdavia.api.ModuleProvider
 */
public final class OfferModules implements ModuleProvider {
    @Override
    public final List<TypedValue> modules() {
        List<TypedValue> modules = new ArrayList<TypedValue>();
        modules.add(new TypeAdapterEntry(Offer.class, new OfferDeserializer()));
        // Picks TypeAdapterEntry's serializer constructor.
        modules.add(new TypeAdapterEntry(OffersInput.class, new OffersInputSerializer()));
        return modules;
    }
}

package pl.ixdavia.api.method;

import java.util.Arrays;

import pl.ixdavia.api.input.BargainsInput;
import pl.ixdavia.api.interfaces.BargainsInterface;

/**
 * Gets a list of offers in bargains in given amount
 * that belong to selected categories.
 */
public final class BargainsMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        // Categories are sent as Arrays.toString text. For example, {1, 2} becomes "[1, 2]".
        BargainsInterface service = getService(BargainsInterface.class);

        // Null categories send null rather than "null".
        return service.getBargains(((BargainsInput) input).getCategories() != null ? Arrays.toString(((BargainsInput) input).getCategories()) : null,
                ((BargainsInput) input).getLimit(), ((BargainsInput) input).isDailyOffers());
    }
}

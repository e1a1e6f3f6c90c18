/*
 * Static factories: createFilterInput sets only the filter id, leaving range and values null, and
 * createOffersInput passes the limit to the OffersInput constructor.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.FilterInput;
import pl.ixdavia.api.input.OffersInput;

public class ListingInputBuilderFactory {

    public static FilterInput createFilterInput(String id) {
        return new FilterInput(id);
    }

    public static OffersInput createOffersInput(int limit) {
        return new OffersInput(limit);
    }

}

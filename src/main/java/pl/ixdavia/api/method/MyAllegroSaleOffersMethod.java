/*
 * Requests the account's sale offers from the MyAllegro service, passing the bookmark type, query,
 * sort, category id, offset and limit from MyAllegroInput.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.MyAllegroInput;
import pl.ixdavia.api.interfaces.MyAllegroInterface;

@LogInRequired
public final class MyAllegroSaleOffersMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        final MyAllegroInterface myAllegroInterface = getService(MyAllegroInterface.class);
        // A null sort is passed on as null here, while the shopping and watched variants call
        // toApiValue on it directly.
        return myAllegroInterface.getSaleOffers(((MyAllegroInput) input).getBookmarkType().getApiValue(),
                ((MyAllegroInput) input).getQuery(),
                ((MyAllegroInput) input).getSort() == null ? null : ((MyAllegroInput) input).getSort().toApiValue(),
                ((MyAllegroInput) input).getCategoryId(),
                ((MyAllegroInput) input).getOffset(),
                ((MyAllegroInput) input).getLimit());
    }
}

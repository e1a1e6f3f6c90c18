/*
 * Requests the account's shopping offers from the MyAllegro service, passing the bookmark type,
 * query, sort, category id, offset and limit from MyAllegroInput.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.MyAllegroInput;
import pl.ixdavia.api.interfaces.MyAllegroInterface;

@LogInRequired
public final class MyAllegroShoppingOffersMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        final MyAllegroInterface myAllegroInterface = getService(MyAllegroInterface.class);
        // Both bookmark type and sort are dereferenced with no null check, so the input must set
        // them.
        return myAllegroInterface.getShoppingOffers(((MyAllegroInput) input).getBookmarkType().getApiValue(),
                ((MyAllegroInput) input).getQuery(),
                ((MyAllegroInput) input).getSort().toApiValue(),
                ((MyAllegroInput) input).getCategoryId(),
                ((MyAllegroInput) input).getOffset(),
                ((MyAllegroInput) input).getLimit());
    }
}

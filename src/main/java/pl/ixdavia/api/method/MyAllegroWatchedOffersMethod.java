/*
 * Requests the logged-in account's watched offers from the MyAllegro service, passing the bookmark
 * type, query, sort, category id, offset and limit from MyAllegroInput.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.input.MyAllegroInput;
import pl.ixdavia.api.interfaces.MyAllegroInterface;

/**
 * This method returns the list of logged in account's watched offers.
 */
@LogInRequired
public class MyAllegroWatchedOffersMethod extends InputMethod {

    /**
     * runMethod is final, so subclasses of this non-final class cannot change the request it
     * sends.
     */
    @Override
    protected final Object runMethod() {
        final MyAllegroInterface myAllegroInterface = getService(MyAllegroInterface.class);
        // Bookmark type and sort are dereferenced with no null check, so the input must set both.
        return myAllegroInterface.getWatchedOffers(((MyAllegroInput) input).getBookmarkType().getApiValue(),
                ((MyAllegroInput) input).getQuery(),
                ((MyAllegroInput) input).getSort().toApiValue(),
                ((MyAllegroInput) input).getCategoryId(),
                ((MyAllegroInput) input).getOffset(),
                ((MyAllegroInput) input).getLimit());
    }
}

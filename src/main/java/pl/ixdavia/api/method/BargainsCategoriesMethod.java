/*
 * Fetches the bargain categories from the service resolved for the bargains interface, taking no
 * input of its own.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.interfaces.BargainsInterface;

/**
 * Retrieves list of bargains categories.
 */
public final class BargainsCategoriesMethod extends ObservableMethod {

    @Override
    protected final Object runMethod() {
        BargainsInterface service = getService(BargainsInterface.class);

        return service.getBargainsCategories();
    }
}

/*
 * Lists the child categories of the parent category named in the input, by handing that parent to
 * the categories service and returning its result.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.CategoriesInput;
import pl.ixdavia.api.interfaces.CategoriesInterface;

/**
 * Retrieves categories list of the given parent category.
 */
public final class CategoriesMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        CategoriesInterface service = getService(CategoriesInterface.class);

        return service.getCategories(((CategoriesInput) input).getParentCategory());
    }
}

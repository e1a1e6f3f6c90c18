/*
 * Fetches search suggestions for the input's search string and limit, adding the country id from
 * the configuration that ApiClient sets before execution.
 */
package pl.ixdavia.api.method;

import pl.ixdavia.api.input.SuggestsInput;
import pl.ixdavia.api.interfaces.SuggestionsInterface;

public final class SuggestionsMethod extends InputMethod {

    @Override
    protected final Object runMethod() {
        final SuggestionsInterface ps = getService(SuggestionsInterface.class);
        return ps.getSuggestions(((SuggestsInput) input).getSearchString(),
                ((SuggestsInput) input).getLimit(), getConfiguration().getCountryId());
    }
}

package pl.ixdavia.api.method;

import pl.ixdavia.api.annotations.LogInRequired;
import pl.ixdavia.api.interfaces.CommentInterface;

/**
 * Method downloads comment form for the configured country. Requires logIn
 */
@LogInRequired
public final class CommentFormMethod extends ObservableMethod {

    /**
     * Needs no input. The form is chosen by the configured country.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected final Object runMethod() {
        CommentInterface service = getService(CommentInterface.class);

        return service.getForm(getConfiguration().getCountryId());
    }
}

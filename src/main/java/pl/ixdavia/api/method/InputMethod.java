package pl.ixdavia.api.method;

import pl.ixdavia.api.exception.InvalidExecutionException;

/***
 * Base INPUT method.
 * <p> In this type of method you have to set necessary data via setter.
 */
public abstract class InputMethod<T, S> extends ObservableMethod<T> {

    /*** User input here it can be many fields...*/
    protected S input;

    /**
     * Final, so every input method checks the base configuration first and then requires input.
     */
    @Override
    protected final void checkConfiguration() {
        super.checkConfiguration();
        // A missing configuration is reported before missing input.
        if (input == null) {
            throw new InvalidExecutionException("Mandatory method parameters were not provided.");
        }
    }

    public final void setInput(S input) {
        this.input = input;
    }
}

package pl.ixdavia.api.method;

import com.google.gson.Gson;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.client.ApiClient;
import pl.ixdavia.api.exception.InvalidExecutionException;

import retrofit.converter.Converter;

import rx.Observable;

/**
 * Determines basic methods and parameters for every API call method.
 * <p>
 * Subclasses have to implement {@link #runMethod()}.
 * Nothing else to do.
 * <p>
 * For INPUT methods see {@link InputMethod}.
 *
 */
public abstract class BaseMethod<T> extends ServiceResolvingMethod {

    /**
     * Implement in subclass OUTPUT_METHOD for communication with the server.
     * <p>
     * Do not use it directly. Instead use {@link ObservableMethod#observe()}.
     */
    protected abstract T runMethod();

    // ///////////////////////////////////////////////////////////////////////////
    // ///// DO NOT TOUCH BELOW THIS LINE. NOT FOR PUBLIC USAGE /////
    // ///////////////////////////////////////////////////////////////////////////

    private SuccessCallback<T> callback;
    private ApiClient configuration;
    private Converter converter;

    public final void setCallback(SuccessCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Validates the configuration before anything is observed.
     */
    public Observable<T> observe() {
        checkConfiguration();
        return null;
    }

    public final ApiClient getConfiguration() {
        return configuration;
    }

    public final SuccessCallback<T> getCallback() {
        return callback;
    }

    /**
     * The configuration is set only from within this package, so a method built elsewhere and run
     * directly fails here.
     */
    protected void checkConfiguration() {
        if (configuration == null) {
            throw new InvalidExecutionException("Configuration is null. Did you use MethodExecutor to execute the method?");
        }
    }

    /**
     * Serializes every field of the object with a fresh Gson. Null fields are left out.
     */
    protected static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    protected final Converter getConverter() {
        return converter;
    }

    protected final void setConverter(Converter converter) {
        this.converter = converter;
    }

    /**
     * Package-private, so callers outside the package cannot replace the client.
     */
    final void setConfiguration(ApiClient configuration) {
        this.configuration = configuration;
    }
}

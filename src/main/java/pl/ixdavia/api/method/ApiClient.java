package pl.ixdavia.api.method;

import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.Executor;

import pl.ixdavia.api.ModuleRegistry;
import pl.ixdavia.api.Session;
import pl.ixdavia.api.TokenProvider;
import pl.ixdavia.api.TypedValue;
import pl.ixdavia.api.exception.InvalidExecutionException;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

import rx.Observable;

/**
 * Object of this class let you make a method to the Server
 */
public final class ApiClient extends pl.ixdavia.api.ApiClient implements MethodExecutor {

    /**
     * Registers each entry's adapter for its type in list order. An empty list leaves Gson's
     * defaults in place.
     */
    private static void registerTypeAdapters(final GsonBuilder builder, final List<TypedValue> typeAdapters) {
        for (TypedValue typeAdapter : typeAdapters) {
            builder.registerTypeAdapter(typeAdapter.getType(), typeAdapter.getValue());
        }
    }

    private final RequestInterceptor requestInterceptor;
    /**
     * Factory to create Retrofit interfaces from.
     */
    protected ServiceProvider serviceProvider;
    /**
     * used to adapt Retrofit Api into more "method" like API.
     */
    protected RestAdapter restAdapter;
    /**
     * Provides the user access token for every request.
     */
    protected final TokenProvider tokenProvider;
    protected Executor callbackExecutor;
    /**
     * Config class that contains all the data needed to make a Request.
     */
    protected pl.ixdavia.api.client.ApiClient config;
    protected final Converter converter;

    /**
     * Creates new {@link pl.ixdavia.api.method.ApiClient}.
     *
     * @param tokenProvider TokenProvider that is used to give a user access token to every Request.
     * @param apiSession    is Object that contains all data needed for proper use of the api.
     *                      This object provide some configurable parameters such as the error log
     *                      or Retrofit's client.
     * @param models        object that provides the Gson type adapters.
     */
    public ApiClient(final TokenProvider tokenProvider, final pl.ixdavia.api.client.ApiClient apiSession,
                     final ModuleRegistry models) {
        // All three arguments are required. Any null fails before any field is assigned.
        if (tokenProvider == null || apiSession == null || models == null) {
            throw new NullPointerException("Arguments should not be null");
        }
        this.config = apiSession;
        this.tokenProvider = tokenProvider;
        // The token interceptor runs before the language header on every request.
        requestInterceptor = new InterceptorChain(
                new TokenInterceptor(this.tokenProvider),
                AcceptLanguageHeader.forLanguage(this.config.getLanguage()));

        // Adapters must be registered before create(), because the resulting converter is handed
        // to every prepared method.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        registerTypeAdapters(gsonBuilder, models.modules());
        converter = new GsonConverter(gsonBuilder.create());

        final RestAdapter.Builder restAdapterBuilder = new RestAdapter
            .Builder()
            .setEndpoint(apiSession.getApiUrl())
            .setRequestInterceptor(requestInterceptor)
            .setConverter(converter);
        if (apiSession.getEnvironment() != null) restAdapterBuilder.setErrorHandler(new LoggingErrorHandler(apiSession.getEnvironment()));
        // Without a configured client, Retrofit picks its own default HTTP client.
        if (apiSession.getHttpClient() != null) {
            restAdapterBuilder.setClient(apiSession.getHttpClient());
        }
        // The log adapter is installed only when the config holds a session.
        if (apiSession.hasSession()) {
            final Session session = apiSession.getSession();
            restAdapterBuilder.setLog(new LogAdapter(this, session));
        }
        // Sandbox configurations log full request and response details.
        if (apiSession.isSandbox()) {
            restAdapterBuilder.setLogLevel(RestAdapter.LogLevel.FULL);
        }

        if (apiSession.getEnvironment() != null) {
            restAdapterBuilder.setErrorHandler(new LoggingErrorHandler(apiSession.getEnvironment()));
        }
        restAdapter = restAdapterBuilder.build();
        // One provider per client, so every method prepared here shares the same cached service
        // instances.
        serviceProvider = new CachingServiceProvider(restAdapter);
    }

    /**
     * Sets the callback executor. Takes effect for subsequent requests.
     *
     * @param callbackExecutor {@link java.util.concurrent.Executor}
     */
    public final void setCallbackExecutor(final Executor callbackExecutor) {
        // Methods read this in prepare(), so the change affects only methods prepared after this
        // call. A null value means callbacks are not moved to an executor.
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * Executes the given observable of API request.
     * Runs method on {@link rx.schedulers.Schedulers#io()} and observe on
     * executor provided with {@link #setCallbackExecutor(java.util.concurrent.Executor)}.
     *
     * @param method method to execute by API.
     * @throws pl.ixdavia.api.exception.InvalidExecutionException when the method's listener is not set.
     */
    public final void execute(final ObservableMethod method) {
        // Only the asynchronous path needs a listener. executeBlocking and observe do not check
        // for one.
        if (method.getCallback() == null)
            throw new InvalidExecutionException("Listener is null. You must set listener before method execute.");
        // prepare must come first, because the method needs its configuration, converter, token
        // provider and resolver before it runs.
        prepare(method);
        method.execute();
    }

    /**
     * Executes the given  API request blocking calling thread util result
     * or error emitted.
     *
     * @param method to execute by API.
     * @param <T>    type of result returned by the method.
     * @return result of the request.
     */
    public final <T> T executeBlocking(final ObservableMethod<T> method) {
        prepare(method);
        return method.executeBlocking();
    }

    /**
     * Observe the given {@link rx.Observable} of API request.
     *
     * @param method to execute by API.
     * @param <T>    type of result returned by the method.
     * @return Observable emitting method's result or throwing {@link pl.ixdavia.api.exception.AllegroApiException}.
     */
    public final <T> Observable<T> observe(final ObservableMethod<T> method) {
        prepare(method);
        return method.observe();
    }

    /**
     * Copies the client's shared state into the method on each call, so a reused method picks up
     * the current executor.
     */
    private <T> void prepare(final ObservableMethod<T> method) {
        method.setConfiguration(config);
        method.setConverter(converter);
        method.setTokenProvider(tokenProvider);
        method.setResolver(serviceProvider);
        method.setCallbackExecutor(callbackExecutor);
    }
}

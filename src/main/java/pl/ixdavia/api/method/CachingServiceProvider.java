package pl.ixdavia.api.method;

import java.util.HashMap;

import retrofit.RestAdapter;

/**
 * Implementation of ServiceProvider that allows for caching the services to
 * avoid creating them repeatedly.
 *
 */
public final class CachingServiceProvider implements ServiceProvider {

    /**
     * Instance of the {@link RestAdapter} used to create services.
     */
    private RestAdapter restAdapter;
    /**
     * Map with created services. Maps service class to created instance.
     */
    private HashMap<Class, Object> serviceCache;

    /**
     * Creates new {@link CachingServiceProvider}.
     *
     * @param restAdapter adapter used to create services.
     */
    public CachingServiceProvider(final RestAdapter restAdapter) {
        this.restAdapter = restAdapter;
        serviceCache = new HashMap<Class, Object>();
    }

    /**
     * Creates each interface at most once per provider and then reuses it. The cast checks the
     * stored object against the requested class.
     */
    @Override
    public final <T> T getService(final Class<T> aClass) {
        Object service = serviceCache.get(aClass);
        // On a missing entry the service is created from the adapter and stored under its class
        // for later calls.
        if (service == null) {
            service = restAdapter.create(aClass);
            serviceCache.put(aClass, service);
        }
        return aClass.cast(service);
    }
}

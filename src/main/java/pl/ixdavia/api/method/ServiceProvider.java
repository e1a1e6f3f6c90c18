package pl.ixdavia.api.method;

/**
 * Interface for resolving Retrofit interfaces to instances.
 *
 */
public interface ServiceProvider {

    /**
     * Creates or returns existing instance of interface.
     *
     * @param service class of the interface to create.
     * @param <T>     type of the service.
     * @return instance of service.
     */
    <T> T getService(Class<T> service);
}

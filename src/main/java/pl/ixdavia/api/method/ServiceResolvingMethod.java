package pl.ixdavia.api.method;

/**
 * Holds the service provider of a method. Not generic, so that methods extending a raw
 * {@link BaseMethod} get {@link #getService(Class)} with its type.
 */
public abstract class ServiceResolvingMethod {

    private ServiceProvider serviceLocator;

    protected final void setResolver(ServiceProvider serviceLocator) {
        this.serviceLocator = serviceLocator;
    }

    /**
     * Unchecked cast. The resolver must be set before the first call, or this throws a
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    protected final <Rs> Rs getService(Class<Rs> serviceClass) {
        return (Rs) serviceLocator.getService(serviceClass);
    }
}

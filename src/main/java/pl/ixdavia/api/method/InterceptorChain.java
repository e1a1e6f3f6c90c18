package pl.ixdavia.api.method;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.Checks;

import retrofit.RequestInterceptor;

/**
 * Implements chain of {@link retrofit.RequestInterceptor}, called in the given order.
 */
public final class InterceptorChain implements RequestInterceptor {

    private final List<RequestInterceptor> requestInterceptors;

    /**
     * Creates new interceptor chain.
     *
     * @param interceptors interceptors to call.
     */

    public InterceptorChain(final RequestInterceptor... interceptors) {
        // A null array is rejected by checkNotNull. Arrays.asList gives a fixed-size list over the
        // given array.
        this.requestInterceptors = Arrays.asList(Checks.checkNotNull(interceptors));
    }

    @Override
    public final void intercept(final RequestFacade facade) {
        // Interceptors run on every request, in the order they were passed to the constructor.
        for (RequestInterceptor interceptor : requestInterceptors) {
            interceptor.intercept(facade);
        }
    }
}

/*
 * Adds every header gathered by a HeadersBuilder to each request it intercepts.
 */
package pl.ixdavia.api.method;

import java.util.Map;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;

/* package */ class HeadersInterceptor implements RequestInterceptor {

    private final Map<String, String> headers;

    protected HeadersInterceptor(HeadersBuilder builder) {
        // The builder's map is shared, not copied, so headers added to the builder later also
        // reach later requests.
        this.headers = builder.headers;
    }

    @Override
    public void intercept(RequestFacade request) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            request.addHeader(entry.getKey(), entry.getValue());
        }
    }
}

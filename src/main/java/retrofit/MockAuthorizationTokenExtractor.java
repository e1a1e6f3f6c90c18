package retrofit;

import com.payu.android.sdk.internal.HeaderCollector;

/**
 * Part of the payment SDK's mocked network: reads the access token that the adapter's request
 * interceptor would send. It sits in Retrofit's package because the adapter keeps its interceptor
 * package-private.
 */
public final class MockAuthorizationTokenExtractor {

    private final HeaderCollector headerCollector;
    private final RestAdapter restAdapter;

    public MockAuthorizationTokenExtractor(HeaderCollector headerCollector, RestAdapter restAdapter) {
        this.headerCollector = headerCollector;
        this.restAdapter = restAdapter;
    }

    /**
     * The token of the "Authorization: Bearer ..." header, or null when the interceptor adds none.
     */
    public String getToken() {
        headerCollector.headers.clear();
        restAdapter.requestInterceptor.intercept(headerCollector);
        String authorization = headerCollector.headers.get("Authorization");
        return authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
    }
}

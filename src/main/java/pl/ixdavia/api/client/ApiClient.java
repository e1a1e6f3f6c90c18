/*
 * Immutable bundle of connection settings copied from an ApiClientBuilder, plus the Retrofit HTTP
 * client that requests go through. The constructor is package-private, so instances come from
 * ApiClientBuilder.build, which prepares the OkHttpClient wrapped here. Every request passes
 * through an anonymous Client that patches body-less POST and PUT requests before handing them to
 * a Retrofit OkClient.
 */
package pl.ixdavia.api.client;

import pl.ixdavia.api.ApiMarker;
import pl.ixdavia.api.Session;

import java.io.IOException;

import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public final class ApiClient {

    private final Client client;
    private final int countryId;
    private final String apiUrl;
    private final boolean sandbox;
    private final Session session;
    private final ApiMarker environment;
    private final String language;

    /**
     * Reads the builder's getters once, so later changes to the builder do not reach this
     * instance.
     */
    ApiClient(ApiClientBuilder builder) {
        final Client okClient = new OkClient(builder.getClient());
        // Retrofit leaves the body of a POST or PUT with only query parameters (generating a coupon)
        // null, which OkHttp 2.7 refuses: such a request goes with an empty body.
        this.client = new Client() {
            @Override
            public Response execute(Request request) throws IOException {
                if (request.getBody() == null && ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod()))) {
                    // Method, URL and headers are kept; only the body becomes a zero-length byte
                    // array with no MIME type. GET, DELETE and requests that already carry a body
                    // pass through unchanged.
                    request = new Request(request.getMethod(), request.getUrl(), request.getHeaders(),
                            new TypedByteArray(null, new byte[0]));
                }
                return okClient.execute(request);
            }
        };
        this.countryId = builder.getCountryId();
        this.apiUrl = builder.getApiUrl();
        this.sandbox = builder.isSandbox();
        this.session = builder.getSession();
        this.environment = builder.getEnvironment();
        this.language = builder.getLanguage();
    }

    public final int getCountryId() {
        return countryId;
    }

    public final String getApiUrl() {
        return apiUrl;
    }

    /**
     * Returns the body-patching wrapper, not the raw OkClient.
     */
    public final Client getHttpClient() {
        return client;
    }

    public final boolean isSandbox() {
        return sandbox;
    }

    public final Session getSession() {
        return session;
    }

    public final ApiMarker getEnvironment() {
        return environment;
    }

    public final boolean hasSession() {
        return session != null;
    }

    public final String getLanguage() {
        return language;
    }
}

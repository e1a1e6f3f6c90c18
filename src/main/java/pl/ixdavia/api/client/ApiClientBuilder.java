/*
 * Collects settings for an ApiClient, checks the required ones and prepares the OkHttpClient it
 * will use. build validates countryId, apiUrl and language, takes the caller's client or a new
 * one, applies TLS pinning and timeouts to it, stores it in httpClient and passes this builder to
 * the ApiClient constructor, which reads the package-private getters. Until build has run,
 * getClient returns null.
 */
package pl.ixdavia.api.client;

import com.squareup.okhttp.OkHttpClient;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.ixdavia.api.ApiMarker;
import pl.ixdavia.api.Session;
import pl.ixdavia.api.exception.BuildConfigurationException;
import pl.ixdavia.api.ssl.CertificateChainVerifier;

/**
 * A builder for {@link pl.ixdavia.api.client.ApiClient ApiClient} instances. Simple example:
 *
 * <pre>
 * ApiClientBuilder builder = new ApiClientBuilder();
 * builder
 *          .setCountryId(1)
 *          .setApiUrl(apiUrl)
 *          .setLanguage(language)
 *          .setSandbox(sandbox);
 *
 * ApiClient apiClient = builder.build();
 * </pre>
 *
 * @see pl.ixdavia.api.client.ApiClient
 */
public final class ApiClientBuilder {

    /** The default http connect timeout (in millis). */
    private static final long DEFAULT_CONNECT_TIMEOUT_MILLIS = 30000;

    private String apiUrl;
    /**
     * Client supplied through setClient; build configures this same object in place rather than a
     * copy.
     */
    private OkHttpClient client;
    private Integer countryId;
    private boolean sandbox = false;
    private ApiMarker environment;
    private CertificateChainVerifier trustConfig;

    /**
     * Client actually handed to ApiClient, assigned only at the end of build.
     */
    private OkHttpClient httpClient;
    /**
     * Optional overrides in milliseconds; a null value leaves the client's own setting in place.
     */
    private Long connectTimeout;
    private Long writeTimeout;
    private Long readTimeout;
    private Session session;
    private String language;

    public final ApiClientBuilder setClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public final ApiClientBuilder setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
        return this;
    }

    public final ApiClientBuilder setCountryId(int countryId) {
        this.countryId = countryId;
        return this;
    }

    public final ApiClientBuilder setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public final ApiClientBuilder setLanguage(String language) {
        this.language = language;
        return this;
    }

    final OkHttpClient getClient() {
        return httpClient;
    }

    /**
     * Unboxes countryId, so it throws NullPointerException while no country has been set.
     */
    final int getCountryId() {
        return countryId;
    }

    final String getApiUrl() {
        return apiUrl;
    }

    final boolean isSandbox() {
        return sandbox;
    }

    final Session getSession() {
        return session;
    }

    final ApiMarker getEnvironment() {
        return environment;
    }

    final String getLanguage() {
        return language;
    }

    /**
     * All missing names are gathered before failing, so one exception lists every gap, for example
     * "required fields: [apiUrl, language]".
     */
    public final ApiClient build() {
        List<String> nullFields = new ArrayList<String>(3);
        if (countryId == null) {
            nullFields.add("countryId");
        }
        if (apiUrl == null) {
            nullFields.add("apiUrl");
        }
        if (language == null) {
            nullFields.add("language");
        }

        if (!nullFields.isEmpty()) {
            throw new BuildConfigurationException("Building failed because it does not set the " +
                    "required fields: " + nullFields);
        }

        final boolean customHttpClient = this.client != null;
        final OkHttpClient httpClient = customHttpClient ? this.client : new OkHttpClient();

        // A caller's client keeps its own connect timeout; only a newly created client gets the 30
        // second default.
        if (!customHttpClient) {
            httpClient.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        }

        applySecurity(httpClient);

        // Runs after the default is applied, so an explicit connect timeout replaces the 30000 ms
        // value.
        if (connectTimeout != null) {
            httpClient.setConnectTimeout(this.connectTimeout, TimeUnit.MILLISECONDS);
        }

        if (writeTimeout != null) {
            httpClient.setWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }

        if (readTimeout != null) {
            httpClient.setReadTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }

        this.httpClient = httpClient;

        return new ApiClient(this);
    }

    /**
     * With no trust config the client's TLS settings stay untouched; setup failures become
     * BuildConfigurationException.
     */
    private void applySecurity(OkHttpClient httpClient) {
        if (trustConfig != null) {
            TlsConfigurator tlsConfigurator = new TlsConfigurator(trustConfig);
            try {
                tlsConfigurator.configure(httpClient);
            } catch (GeneralSecurityException e) {
                throw new BuildConfigurationException(e);
            }
        }
    }
}

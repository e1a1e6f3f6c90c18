/*
 * Builds and caches the app's network clients from the ApiConfig that the application context
 * provides. On first call, getApiClient and getSecondaryApiClient each create an ApiClient over
 * its own OkHttpClient, which uses the socket factory from the application context; the two differ
 * only in the base URL. getAllegroApi wraps the service settings from buildApiService, whose
 * certificate check depends on sandbox mode, together with a new CredentialsStore. All three
 * results live in static fields, so every factory instance shares them and the config is read only
 * once per process.
 */
package pl.ixdavia.android.common.base.api;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.squareup.okhttp.OkHttpClient;

import pl.ixdavia.android.common.base.CredentialsStore;
import pl.ixdavia.api.AccessToken;
import pl.ixdavia.api.AccessTokenFactory;
import pl.ixdavia.api.client.ApiClient;
import pl.ixdavia.api.client.ApiClientBuilder;
import pl.ixdavia.api.ssl.CertificateChainVerifier;
import pl.ixdavia.api.ssl.PinnedCertificateVerifier;

public final class ApiClientFactory {
    private static ApiClient apiClient;
    private static ApiClient secondaryApiClient;
    private static AccessToken allegroApi;

    public final ApiClient getApiClient(Context context) {
        if (apiClient == null) {
            OkHttpClient client = createOkHttpClient(context);
            ApiConfig config = ApiConfigLoader.getProvider(context).getApiConfig();
            apiClient = new ApiClientBuilder()
                .setCountryId(config.getCountryId())
                .setApiUrl(config.getApiUrl())
                .setClient(client)
                .setSandbox(config.isSandbox())
                .setLanguage(config.getLanguage())
                .build();
        }
        return apiClient;
    }

    public final ApiClient getSecondaryApiClient(Context context) {
        if (secondaryApiClient == null) {
            OkHttpClient client = createOkHttpClient(context);
            ApiConfig config = ApiConfigLoader.getProvider(context).getApiConfig();
            secondaryApiClient = new ApiClientBuilder()
                .setCountryId(config.getCountryId())
                .setApiUrl(config.getSecondaryApiUrl())
                .setClient(client)
                .setSandbox(config.isSandbox())
                .setLanguage(config.getLanguage())
                .build();
        }
        return secondaryApiClient;
    }

    public final AccessToken getAllegroApi(Context context) {
        if (allegroApi == null) {
            // Builds the service settings and the credentials store only on this first call; later
            // calls return the cached token object.
            allegroApi = AccessTokenFactory.create(buildApiService(context), new CredentialsStore());
        }
        return allegroApi;
    }

    public static OkHttpClient createOkHttpClient(Context context) {
        OkHttpClient client = new OkHttpClient();
        client.setFollowSslRedirects(true);
        // Preconditions throws NullPointerException on a null context, and the cast throws
        // ClassCastException unless the application class implements SslSocketFactoryProvider.
        SslSocketFactoryProvider applicationContext = (SslSocketFactoryProvider) Preconditions.checkNotNull(context).getApplicationContext();
        client.setSslSocketFactory(applicationContext.getSslSocketFactory());
        return client;
    }

    public final pl.ixdavia.api.ApiConfig buildApiService(Context context) {
        ApiConfig config = ApiConfigLoader.getProvider(context).getApiConfig();
        CertificateChainVerifier chainVerifier = CertificateChainVerifier
            .builder()
            .addVerifier(config.isSandbox() ? new AllowAllCertificateVerifier() : PinnedCertificateVerifier
                .builder()
                .setSecret(config.getOauthSecret())
                .build())
            .build();
        return pl.ixdavia.api.ApiConfig
            .builder()
            .setOauthClientId(config.getOauthClientId())
            .setClientId(config.getClientId())
            .setApiUrl(config.getApiUrl())
            .setPassword(config.getPassword())
            .setLoggingEnabled(config.isLoggingEnabled())
            .setCertificateVerifier(chainVerifier)
            .build();

    }
}

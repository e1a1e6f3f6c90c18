/*
 * Adapter that supplies the registration library with its settings. register installs one instance
 * in RegistrationConfig, and each getter then answers from objects created once in the
 * constructor: an ApiClientFactory, a CzechConfig and the ApiConfig loaded for the context.
 */
package pl.ixdavia;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dordarex.android.registration.RegistrationConfig;
import com.dordarex.android.registration.RegistrationSettings;

import cz.aukro.R;

import pl.ixdavia.android.common.base.api.ApiClientFactory;
import pl.ixdavia.android.common.base.api.ApiConfig;
import pl.ixdavia.android.common.base.api.ApiConfigLoader;
import pl.ixdavia.api.AccessToken;
import pl.ixdavia.api.client.ApiClient;
import pl.ixdavia.localization.CzechConfig;

final class RegistrationBridge implements RegistrationSettings {
    private final Context context;
    private final ApiClientFactory apiFactory;
    private final CzechConfig localeProvider;
    private final ApiConfig session;

    public static void register(final Context context) {
        RegistrationConfig.setConfiguration(new RegistrationBridge(context));
    }

    private RegistrationBridge(final Context context) {
        this.context = context;
        this.apiFactory = new ApiClientFactory();
        this.localeProvider = new CzechConfig();
        // The ApiConfig is fetched once here and reused by every later getClientSecret call.
        this.session = ApiConfigLoader.getProvider(context).getApiConfig();
    }

    @NonNull
    @Override
    public AccessToken getApi() {
        // Each call asks the factory again, passing the stored context.
        return apiFactory.getAllegroApi(context);
    }

    @NonNull
    @Override
    public ApiClient getSessionStore() {
        return apiFactory.getSecondaryApiClient(context);
    }

    @NonNull
    @Override
    public String getClientId() {
        // Answers with the country of the CzechConfig locale.
        return localeProvider.getLocale().getCountry();
    }

    @NonNull
    @Override
    public String getClientSecret() {
        return session.getAccessToken();
    }

    @NonNull
    @Override
    public String getAuthUrl() {
        // This getter and getRedirectUri both resolve app string resources through the stored
        // context on each call.
        return context.getString(R.string.googleOAuthClientId);
    }

    @NonNull
    @Override
    public String getRedirectUri() {
        return context.getString(R.string.rulesUrl);
    }
}

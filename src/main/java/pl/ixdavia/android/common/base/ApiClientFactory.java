/*
 * Supplies an ApiClient for a context, reusing the one owned by the application when the
 * application implements ApiClientHolder. Otherwise it builds a fresh client from the access token
 * and client handed out by the same-named factory in the api package.
 */
package pl.ixdavia.android.common.base;

import android.content.Context;

import pl.ixdavia.android.common.base.util.ResponseLogger;
import pl.ixdavia.api.AccessToken;
import pl.ixdavia.api.ModuleRegistry;
import pl.ixdavia.api.json.OfferDetailsModules;
import pl.ixdavia.api.json.OfferModules;
import pl.ixdavia.api.method.ApiClient;

public final class ApiClientFactory {

    private pl.ixdavia.android.common.base.api.ApiClientFactory clientFactory;

    public ApiClientFactory() {
        this(new pl.ixdavia.android.common.base.api.ApiClientFactory());
    }

    private ApiClientFactory(pl.ixdavia.android.common.base.api.ApiClientFactory clientFactory) {
        this.clientFactory = clientFactory;
    }

    public final ApiClient createApiClient(Context context) {
        ApiClient apiClient;
        // The check is made on the application context, not the given one, so every caller shares
        // the application's client; the else branch builds a new client on every call.
        if (context.getApplicationContext() instanceof ApiClientHolder) {
            apiClient = ((ApiClientHolder) context.getApplicationContext()).getApiClient();
        } else {
            AccessToken accessToken = clientFactory.getAllegroApi(context);
            apiClient = new ApiClient(accessToken, clientFactory.getApiClient(context), ModuleRegistry.of(new OfferDetailsModules(), new OfferModules()));
            // Only clients built here get a ResponseLogger as callback executor; this code sets
            // none on a holder's client.
            apiClient.setCallbackExecutor(new ResponseLogger());
        }
        return apiClient;
    }
}

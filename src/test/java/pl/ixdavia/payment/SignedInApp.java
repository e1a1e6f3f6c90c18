/*
 * Provides the Robolectric test application and the static sign-in helpers that the payment tests
 * share. onCreate sets up the Czech resources, the login state and the analytics that screens
 * expect. getApiClient and getApiConfig hand screens the client and the settings that signIn
 * prepared. signIn has to run before any screen or call: it gets a token with a password grant
 * from the given server and builds the client around it, and call reuses that token for raw HTTP
 * requests. The fields are static, so each signIn replaces what the previous test left.
 */
package pl.ixdavia.payment;

import android.app.Application;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.TrackerConfig;
import pl.ixdavia.android.common.analytics.TrackerConfigBuilder;
import pl.ixdavia.android.common.analytics.TrackerType;
import pl.ixdavia.android.common.analytics.UserInfoListener;
import pl.ixdavia.android.common.base.ApiClientHolder;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.resources.ResourcesConfigHolder;
import pl.ixdavia.api.ModuleRegistry;
import pl.ixdavia.api.TokenProvider;
import pl.ixdavia.api.client.ApiClientBuilder;
import pl.ixdavia.api.model.Token;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.localization.CzechConfig;

/** Test application that holds an API client signed in as jan.novak on the API replacement. */
public class SignedInApp extends Application implements ApiClientHolder,
        pl.ixdavia.android.common.base.api.ApiConfigProvider {

    /**
     * Null until signIn runs, so a screen started before it gets no client.
     */
    static ApiClient client;
    static String apiUrl;
    static String accessToken;

    @Override
    public void onCreate() {
        super.onCreate();
        ResourcesConfigHolder.setConfig(new CzechConfig());
        LoginStateStore.init(this);
        // Analytics is given a user listener that always reports a signed-in user with id 100.
        AnalyticsManager.init(this, new TrackerConfig(new TrackerConfigBuilder()
                .setAnalyticsCode("code").setDeviceId("dev").setDeviceDensity("hdpi").setDeviceModel("m")
                .setSdkVersion("35").setPackageName("cz.aukro").setTablet(false).setTrackingEnabled(true)
                .setUserInfoListener(new UserInfoListener() {
                    @Override public boolean isLoggedIn() { return true; }
                    @Override public String getUserId() { return "100"; }
                })), new TrackerType[]{TrackerType.TUNE});
    }

    @Override
    public ApiClient getApiClient() {
        return client;
    }

    /** The app's own settings, pointed at the server (the card token is asked there). */
    @Override
    public pl.ixdavia.android.common.base.api.ApiConfig getApiConfig() {
        // Both the primary and the secondary URL point at the one server that signIn recorded, so
        // apiUrl has to be set before a screen asks for this config.
        return new pl.ixdavia.android.common.base.api.ApiConfigBuilder().setApiUrl(apiUrl).setSecondaryApiUrl(apiUrl)
                .setClientId("app").setPassword("").setCountryId(56).setAccessToken("").setRefreshToken("")
                .setDeviceId("dev").setOauthClientId("app").setLanguage("cs").build();
    }

    /** Signs in on the server and makes its client the application's. */
    public static void signIn(String serverUrl) throws Exception {
        apiUrl = serverUrl;
        // A form-encoded password grant; the access_token in the answer becomes both the bearer
        // for call and the token inside the client.
        HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + "/auth/oauth/token?grant_type=password").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write("username=jan.novak&password=heslo123".getBytes(StandardCharsets.UTF_8));
        }
        final String value;
        try (InputStream in = c.getInputStream()) {
            value = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("access_token").getAsString();
        }
        accessToken = value;
        final Token token = new Token() {
            @Override public String getValue() { return value; }
            @Override public String getType() { return "bearer"; }
            // The token never expires and invalidation does nothing, so the client keeps this one
            // token for the whole test.
            @Override public Long getExpirationTimestamp() { return Long.MAX_VALUE; }
        };
        TokenProvider tokens = new TokenProvider() {
            @Override public boolean hasToken() { return true; }
            @Override public Token getCurrentToken() { return token; }
            @Override public Token getToken() { return token; }
            @Override public void invalidateToken(String t) { }
        };
        client = new ApiClient(tokens, new ApiClientBuilder().setApiUrl(serverUrl).setCountryId(56)
                .setLanguage("cs").build(), ModuleRegistry.of());
        // answers reach the screens on the main thread, as with the app's own client
        client.setCallbackExecutor(new pl.ixdavia.android.common.base.util.ResponseLogger());
    }

    /** Sends a request as the signed-in user and returns the answer's text. */
    public static String call(String serverUrl, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + path).openConnection();
        c.setRequestMethod(method);
        // Uses the token from the latest signIn; without a sign-in the header reads Bearer null.
        c.setRequestProperty("Authorization", "Bearer " + accessToken);
        // Only a non-null body turns on output and the JSON content type; GET calls pass null.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For an error status getInputStream throws, so a failed request comes out as an exception
        // rather than as an error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

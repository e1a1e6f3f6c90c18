/*
 * Provides a test Application whose getApiClient returns one static ApiClient, plus helpers that
 * create that client by signing in over HTTP and that poll the main looper. signIn must run before
 * any screen asks for the client, or getApiClient returns null. The static field is shared by
 * every test in the process and replaced on each sign-in. signedIn posts a password grant, takes
 * access_token from the JSON reply and wraps it in a token provider that never expires or renews
 * it. await is the waiting step the tests use for asynchronous loads.
 */
package pl.ixdavia.my;

import android.app.Application;
import android.os.Looper;

import com.dordarex.android.tracker.dispatch.TrackerFacade;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.shadows.ShadowLooper;

import pl.ixdavia.android.common.base.ApiClientHolder;
import pl.ixdavia.api.ModuleRegistry;
import pl.ixdavia.api.TokenProvider;
import pl.ixdavia.api.client.ApiClientBuilder;
import pl.ixdavia.api.json.OfferDetailsModules;
import pl.ixdavia.api.json.OfferModules;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.model.Token;
import stubs.server.ApiServer;

/**
 * Test application that hands the account screens an API client signed in to the API replacement.
 */
public class SignedInApp extends Application implements ApiClientHolder {

    /**
     * Static, so a test can set it before Robolectric creates the application; it holds whichever
     * client the last signIn made.
     */
    public static ApiClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        // Drops every tracked event, so screens created under this application need no real
        // tracker.
        TrackerFacade.setTracker(event -> { });
    }

    @Override
    public ApiClient getApiClient() {
        return client;
    }

    public static void signIn(ApiServer server, String login, String password) throws Exception {
        client = signedIn(server, login, password);
    }

    /** An API client with the token that the API replacement's sign-in gives for the password. */
    public static ApiClient signedIn(ApiServer server, String login, String password) throws Exception {
        // Requests the token endpoint on the same server base URL, asking for the password grant.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/auth/oauth/token?grant_type=password")
                .openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // try-with-resources closes the stream, which ends the request body before the reply is
        // read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + login + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        final String value;
        // getInputStream throws an IOException on an error status, so a failed sign-in stops the
        // test here. A reply without access_token gives a NullPointerException.
        try (InputStream in = c.getInputStream()) {
            value = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("access_token").getAsString();
        }
        // The expiry is Long.MAX_VALUE, so the client never sees the token as stale.
        final Token token = new Token() {
            @Override public String getValue() { return value; }
            @Override public String getType() { return "bearer"; }
            @Override public Long getExpirationTimestamp() { return Long.MAX_VALUE; }
        };
        // hasToken always returns true and invalidateToken does nothing, so a rejected token is
        // kept and reused rather than renewed.
        TokenProvider tokens = new TokenProvider() {
            @Override public boolean hasToken() { return true; }
            @Override public Token getCurrentToken() { return token; }
            @Override public Token getToken() { return token; }
            @Override public void invalidateToken(String t) { }
        };
        // Sends requests to the same server with country id 56 and language cs, and registers the
        // offer and offer-details JSON modules.
        return new ApiClient(tokens, new ApiClientBuilder().setApiUrl(server.url()).setCountryId(56)
                .setLanguage("cs").build(), ModuleRegistry.of(new OfferModules(), new OfferDetailsModules()));
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep come to roughly ten seconds, plus the time each idle
        // takes. The condition is checked after idling, so results posted by background work reach
        // the views first. On timeout it returns false rather than throwing, so callers wrap it in
        // assertTrue.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}

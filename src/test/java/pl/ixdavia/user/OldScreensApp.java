package pl.ixdavia.user;

import com.dordarex.android.tracker.dispatch.TrackerFacade;

import pl.ixdavia.api.method.ApiClient;

/**
 * Test application of the older account and seller screens: analytics set up as the checkout
 * tests' application does, and the client that pl.ixdavia.my.SignedInApp.signIn made for any user.
 */
public class OldScreensApp extends pl.ixdavia.payment.SignedInApp {

    @Override
    public void onCreate() {
        super.onCreate();
        TrackerFacade.setTracker(event -> { });
    }

    @Override
    public ApiClient getApiClient() {
        return pl.ixdavia.my.SignedInApp.client;
    }
}

package pl.ixdavia.android.buyers.offers;

import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowLooper;

import pl.ixdavia.android.buyers.offers.config.OfferConfigs;
import pl.ixdavia.android.buyers.offers.config.OfferFeaturesConfig;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.TrackerConfig;
import pl.ixdavia.android.common.analytics.TrackerConfigBuilder;
import pl.ixdavia.android.common.analytics.TrackerType;
import pl.ixdavia.android.common.analytics.UserInfoListener;
import pl.ixdavia.android.common.base.ApiClientHolder;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.android.common.base.Marker;
import pl.ixdavia.android.common.base.module.ModuleProvider;
import pl.ixdavia.android.common.base.module.login.LoginSession;
import pl.ixdavia.android.common.base.module.model.LoginState;
import pl.ixdavia.android.common.base.resources.ResourcesConfigHolder;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.android.common.base.util.ResponseLogger;
import pl.ixdavia.api.input.OfferDetailsInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.OfferDetailsMethod;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.localization.CzechConfig;
import pl.ixdavia.offer.NextBidCalculator;
import pl.ixdavia.offer.OfferResources;
import pl.ixdavia.my.SignedInApp;
import stubs.server.ApiServer;

/**
 * What the offer screens' tests share: an application that hands out the API client of the API
 * replacement and an offer navigator recording its calls, the offer configs the application
 * registers (ResourcesConfigHolder's currency too), a signed-in user, and a host activity.
 */
public final class OfferScreenTestSupport {

    /** The application: API client for the API replacement, calls to its modules recorded. */
    public static class App extends Application implements ModuleProvider, ApiClientHolder {
        public ApiClient api;
        public final List<String> navigation = new ArrayList<>();
        public final List<TrackEvent> tracked = new ArrayList<>();

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Marker> T getModule(Class<T> type) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (proxy, method, args) -> {
                        navigation.add(method.getName());
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    });
        }

        @Override
        public ApiClient getApiClient() {
            return api;
        }
    }

    /** The screen that hosts an offer page. */
    public static class Host extends AppCompatActivity implements OfferHost {
        @Override
        public void closeOverlay() {
            finish();
        }
    }

    /**
     * A WebView as on a device, where restoreState ignores a null bundle (a page shown for the
     * first time); Robolectric's own shadow reads from it.
     */
    @Implements(WebView.class)
    public static class DeviceWebView extends ShadowWebView {
        @Override
        @Implementation
        protected WebBackForwardList restoreState(Bundle inState) {
            return inState == null ? null : super.restoreState(inState);
        }
    }

    public static App setUp(ApiServer server) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        app.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        app.api = SignedInApp.signedIn(server, "jan.novak", "heslo123");
        app.api.setCallbackExecutor(new ResponseLogger());
        ResourcesConfigHolder.setConfig(new CzechConfig());
        LoginStateStore.init(app);
        LoginSession session = LoginStateStore.getInstance().getLoginState();
        session.setLoginState(LoginState.LOGGED_IN);
        session.setUserId("100");
        LoginStateStore.getInstance().saveLoginState(session);
        TrackerFacade.setTracker(app.tracked::add);
        OfferConfigs.setResourcesConfig(new OfferResources(app));
        OfferConfigs.setFeaturesConfig(new OfferFeaturesConfig() { });
        OfferConfigs.setBidPriceProvider(new NextBidCalculator());
        AnalyticsManager.init(app, new TrackerConfig(new TrackerConfigBuilder()
                .setAnalyticsCode("code").setDeviceId("dev").setDeviceDensity("hdpi").setDeviceModel("m")
                .setSdkVersion("35").setPackageName("cz.aukro").setTablet(false).setTrackingEnabled(true)
                .setUserInfoListener(new UserInfoListener() {
                    @Override public boolean isLoggedIn() { return true; }
                    @Override public String getUserId() { return "100"; }
                })), new TrackerType[]{TrackerType.TUNE});
        return app;
    }

    /** The offer as a list holds it: its details from the API replacement, as a tile. */
    public static TileOffer listed(App app, String offerId) throws Exception {
        OfferDetailsMethod method = new OfferDetailsMethod();
        method.setInput(new OfferDetailsInput(offerId));
        return TileOffer.fromOfferDetails((OfferDetails) app.api.executeBlocking(method));
    }

    /** Undoes what setUp left in the app's singletons, for the tests that run after. */
    public static void tearDown(ApiServer server) {
        server.stop();
        LoginStateStore.getInstance().clearLoginState();
        TrackerFacade.setTracker(null);
    }

    /** Runs the main looper until a text view shows the text, for at most ten seconds. */
    public static TextView awaitText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            TextView found = findText(root, text);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private OfferScreenTestSupport() {
    }
}

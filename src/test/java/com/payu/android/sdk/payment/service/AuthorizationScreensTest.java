/*
 * Opens the SDK's two authorization activities from the intents their static starters send from a
 * merchant activity, with a local test server started per test and its URL given through a system
 * property. The CVV test carries the request on into PaymentEntrypointService and expects a
 * ConnectionErrorEvent on a listener registered with the shared ProviderHolder; the web test
 * checks the URL the web view loaded.
 */
package com.payu.android.sdk.payment.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.payu.android.sdk.internal.ConnectionErrorEvent;
import com.payu.android.sdk.internal.CvvView;
import com.payu.android.sdk.internal.ProviderHolder;
import com.payu.android.sdk.internal.event.AuthorizationDetails;
import com.payu.android.sdk.internal.event.CvvAuthorizationEvent;
import com.payu.android.sdk.payment.model.OrderPaymentResult;
import com.payu.android.sdk.payment.ui.AuthorizationActivity;
import com.payu.android.sdk.payment.ui.StrongAuthorizationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.payu.PayuServer;

/**
 * The SDK's two screens opened from their intents; the CVV entered goes to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationScreensTest {

    public static class Listener {
        ConnectionErrorEvent connectionError;

        public void onPaymentProcessEvent(ConnectionErrorEvent event) {
            connectionError = event;
        }
    }

    private final Application application = RuntimeEnvironment.getApplication();
    private final Activity merchantScreen = Robolectric.buildActivity(Activity.class).setup().get();
    private final Listener listener = new Listener();
    private PayuServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; server.url() carries the chosen one, so the
        // tests build every URI from it.
        server = PayuServer.start("127.0.0.1", 0);
        System.setProperty("payu.server.url", server.url());
        ProviderHolder.getInstance().register(listener, false, 0);
    }

    @After
    public void tearDown() {
        // ProviderHolder is one shared instance, so the listener is removed again before the next
        // test registers its own.
        ProviderHolder.getInstance().unregister(listener);
        System.clearProperty("payu.server.url");
        server.stop();
    }

    private AuthorizationDetails details(OrderPaymentResult.PaymentAuthorization type, String uri) {
        // Only type, URI and payment id are set; the other three fields and the POST parameter map
        // are null, and the cast selects the constructor overload taking a Map.
        return new AuthorizationDetails(type, uri, "PAY_1", null, null, null, (java.util.Map<String, String>) null);
    }

    @Test
    public void cvvScreenSendsTheCvvAndGetsItRefused() {
        AuthorizationActivity.startAuthorization(merchantScreen, false, new CvvAuthorizationEvent(
                details(OrderPaymentResult.PaymentAuthorization.CVV, server.url() + "/cvv/confirm?refReqId=7")));
        Intent intent = shadowOf(merchantScreen).getNextStartedActivity();
        // Robolectric only records the started intent on the merchant activity's shadow, so the
        // test builds the activity from it itself.
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class, intent).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof CvvView);

        activity.onCvvRequest("123");
        // The CVV goes on as a service intent, taken from the application's shadow and handled
        // synchronously here by calling onHandleIntent.
        Intent serviceIntent = shadowOf(application).getNextStartedService();
        Robolectric.buildService(PaymentEntrypointService.class).create().get().onHandleIntent(serviceIntent);

        // A refused CVV confirmation reaches listeners as a ConnectionErrorEvent.
        assertNotNull(listener.connectionError);
    }

    @Test
    public void bankPageOpensInTheWebAuthorizationScreen() {
        String page = server.url() + "/static/bank.html";
        StrongAuthorizationActivity.start(merchantScreen, details(OrderPaymentResult.PaymentAuthorization.PAY_BY_LINK, page));
        Intent intent = shadowOf(merchantScreen).getNextStartedActivity();

        StrongAuthorizationActivity activity = Robolectric.buildActivity(StrongAuthorizationActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(15728689);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }
}

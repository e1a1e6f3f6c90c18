/*
 * Checks PaymentCancelController against a local API server that is started on a free port before
 * each test and stopped after it. Each test signs in first, so SignedInApp's static client and
 * token point at that server. The status helper looks a payment up in the server's payment list,
 * which shows what the cancel did on the server side. The test creates a payment through the API,
 * runs the controller on a Robolectric activity and polls with waitUntil, which idles the main
 * looper so posted callbacks and dialogs get to run.
 */
package pl.ixdavia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.ApiServer;

/** Cancelling a payment: a started (unpaid) payment is cancelled on the server, a paid one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class PaymentCancelTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, so server.url() has to be used wherever the
        // address is needed.
        server = ApiServer.start("127.0.0.1", 0);
        // Signing in has to follow the server start: it posts the credentials to this server's
        // token endpoint and stores the URL and token that every later call uses.
        SignedInApp.signIn(server.url());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Scans the whole list for the given id and returns its status, or null when no entry carries
     * that id.
     */
    private String status(String paymentId) throws Exception {
        for (JsonElement p : JsonParser.parseString(SignedInApp.call(server.url(), "GET", "/v1/allegro/my/payments", null))
                .getAsJsonObject().getAsJsonArray("payments")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(paymentId)) {
                return p.getAsJsonObject().get("status").getAsString();
            }
        }
        return null;
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds, idling the main looper after
     * each sleep so callbacks posted by background requests run; on timeout it returns quietly and
     * leaves the caller's assertions to fail.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void startedPaymentIsCancelledAndPaidOneIsNot() throws Exception {
        // Buys offer 5001 through the API and keeps the new payment's id; a fresh payment is
        // expected to be STARTED.
        String paymentId = JsonParser.parseString(SignedInApp.call(server.url(), "POST", "/v1/allegro/shopping/payments",
                "{\"sellers\":[{\"offerIds\":[\"5001\"]}]}")).getAsJsonObject().get("id").getAsString();
        assertEquals("STARTED", status(paymentId));

        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Because the handler sits on the main looper, the controller's callbacks run only when
        // waitUntil idles that looper.
        new PaymentCancelController(activity, new Handler(Looper.getMainLooper())).startCancelPayment(paymentId);
        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("CANCELED", status(paymentId));

        final FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // p1 is a paid payment on the server; cancelling it should bring up a dialog, leave the
        // activity open and keep its status FINISHED.
        new PaymentCancelController(other, new Handler(Looper.getMainLooper())).startCancelPayment("p1");
        // Waits for a showing dialog that is not a ProgressDialog, so the refusal is what gets
        // asserted, not the busy indicator.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(other.isFinishing());
        assertEquals("FINISHED", status("p1"));
    }
}

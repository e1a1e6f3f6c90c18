/*
 * Robolectric tests for the phone number and payment page activities in a signed-in app against a
 * local ApiServer. page() builds the payment page intent with a fixed price, count, seller and
 * total in its link, plus the caller's query and the offer name. waitForDialog() drives the main
 * looper until a dialog shows. The tests cover phone validation and its result, a single fragment
 * after rotation, loading pay links and finishing on the success address, cancelling the server's
 * transaction after two confirmations, and a new intent delivered while stopped.
 */
package pl.ixdavia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.PayLinks;
import stubs.server.ApiServer;

/** The older phone number and payment page screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class OldPaymentScreensTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        SignedInApp.signIn(server.url());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * query is appended to a link that already has parameters, so it must start with &, for
     * example "&transactionId=T1".
     */
    private static Intent page(String query) {
        return new Intent(RuntimeEnvironment.getApplication(), PaymentTransactionWebActivity.class)
                .setData(Uri.parse("pl.ixdavia://paymentTransaction?buyNowPrice=990&itemsBought=2&sellerId=7"
                        + "&totalCost=1980" + query)).putExtra("offerName", "Nokia 3310");
    }

    private static AlertDialog waitForDialog() throws InterruptedException {
        // Up to 400 passes of 10 ms, about 4 seconds, idling before each check so a dialog posted
        // by earlier work can appear.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void phoneNumberIsCheckedAndHandedBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneNumberActivity.class)
                .setData(Uri.parse("pl.ixdavia://phoneNumber")).putExtra("phoneNumberSelected", "60012");
        Activity activity = Robolectric.buildActivity(PhoneNumberActivity.class, intent).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.phoneNumberValue);
        assertEquals("60012", input.getText().toString());

        activity.findViewById(R.id.acceptPhoneNumber).performClick();
        assertFalse(activity.isFinishing());
        // "60012" is refused: the screen stays open and the field shows an error.
        assertNotNull(input.getError());

        input.setText("600123456");
        activity.findViewById(R.id.acceptPhoneNumber).performClick();
        // A nine-digit number is accepted and returned under the same phoneNumberSelected key it
        // arrived in.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("600123456", shadowOf(activity).getResultIntent().getStringExtra("phoneNumberSelected"));
    }

    @Test
    public void aTurnedPhoneNumberScreenShowsOneForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneNumberActivity.class)
                .setData(Uri.parse("pl.ixdavia://phoneNumber"));
        // recreate() rebuilds the activity as a rotation would; idling lets pending fragment
        // transactions run before the container is counted.
        Activity activity = Robolectric.buildActivity(PhoneNumberActivity.class, intent).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
    }

    @Test
    public void paymentPageOpensThePayLinksAndEndsOnTheSuccessAddress() throws Exception {
        PayLinks links = new PayLinks(new JSONObject("{\"method\":\"GET\",\"actionUrl\":\"http://127.0.0.1:9/pay\","
                + "\"params\":[{\"key\":\"order\",\"value\":\"T 1\"}],\"successUrl\":\"http://127.0.0.1:9/ok\","
                + "\"failUrl\":\"http://127.0.0.1:9/fail\"}"));
        // The cast picks the Serializable overload of putExtra.
        Intent intent = page("&transactionId=T1").putExtra("payLinks", (java.io.Serializable) links);
        Activity activity = Robolectric.buildActivity(PaymentTransactionWebActivity.class, intent).setup().get();
        assertEquals("Nokia 3310", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        // totalCost=1980 from the link is shown with two decimals and a comma, followed by further
        // text.
        assertTrue(((TextView) activity.findViewById(R.id.totalCost)).getText().toString().startsWith("1980,00"));
        WebView web = (WebView) activity.findViewById(R.id.paymentWebView);
        // A GET link loads the action URL with its params as the query; the space in T 1 is
        // encoded as %20.
        assertEquals("http://127.0.0.1:9/pay?order=T%201", shadowOf(web).getLastLoadedUrl());

        // The success address, even with its own query appended, ends the page with RESULT_OK.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:9/ok?order=T1");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backCancelsTheTransactionAfterAsking() throws Exception {
        // A payment is created on the server for offer 5001 so that the page's cancellation can be
        // seen there.
        String paymentId = JsonParser.parseString(SignedInApp.call(server.url(), "POST", "/v1/allegro/shopping/payments",
                "{\"sellers\":[{\"offerIds\":[\"5001\"]}]}")).getAsJsonObject().get("id").getAsString();
        Activity activity = Robolectric.buildActivity(PaymentTransactionWebActivity.class,
                page("&transactionId=" + paymentId)).setup().get();

        // Back goes through onKeyDown, which the page answers with a confirmation dialog instead
        // of leaving.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // reset() clears the recorded dialog, so the next wait sees only the second confirmation
        // and not the first.
        ShadowDialog.reset();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Stays null if the payment is missing from the list, which fails the assert below.
        String status = null;
        for (com.google.gson.JsonElement p : JsonParser.parseString(SignedInApp.call(server.url(), "GET",
                "/v1/allegro/my/payments", null)).getAsJsonObject().getAsJsonArray("payments")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(paymentId)) {
                status = p.getAsJsonObject().get("status").getAsString();
            }
        }
        assertEquals("CANCELED", status);
    }

    @Test
    public void aTurnedPaymentPageShowsOnePageAndTakesANewIntentWhileStopped() {
        org.robolectric.android.controller.ActivityController<PaymentTransactionWebActivity> page =
                Robolectric.buildActivity(PaymentTransactionWebActivity.class, page("&transactionId=T1")).setup();
        page.recreate();
        // Rotation must not stack a second fragment in the container.
        assertEquals(1, ((android.view.ViewGroup) page.get().findViewById(R.id.fragment_container)).getChildCount());

        // Brings the page to stopped with saved state, the state in which the new intent arrives.
        page.pause().stop().saveInstanceState(new android.os.Bundle());
        page.newIntent(page("&transactionId=T2"));
        page.restart().start().resume();
        // After restarting with the new intent, the container still holds a single child.
        assertEquals(1, ((android.view.ViewGroup) page.get().findViewById(R.id.fragment_container)).getChildCount());
    }
}

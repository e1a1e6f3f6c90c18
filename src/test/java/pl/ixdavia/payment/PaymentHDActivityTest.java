/*
 * Drives the one-screen checkout end to end: the buy-now result screen starts PaymentHDActivity,
 * the form is filled, and paying opens the payment page in a WebView. Before each test a local API
 * server and a local payment server are started, the latter's address goes into a system property,
 * and the signed-in client becomes the app-wide API client; stop undoes these in reverse.
 * payToThePayPage is the shared path that both tests start from. waitForStep polls the
 * ViewAnimator whose displayed child marks the checkout step.
 */
package pl.ixdavia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import cz.aukro.R;

import pl.ixdavia.Allegro;
import pl.ixdavia.transact.BuyNowResultActivity;
import stubs.payu.PayuServer;
import stubs.server.ApiServer;

/** The one-screen checkout, as the buy-now result screen starts it, against the API replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class PaymentHDActivityTest {

    private ApiServer server;
    private PayuServer payu;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        payu = PayuServer.start("127.0.0.1", 0);
        // The property carries the local payment server's address and is cleared in stop, so it
        // does not outlive the test.
        System.setProperty("payu.server.url", payu.url());
        SignedInApp.signIn(server.url());
        // Screens read this static API client, so it is replaced with the one signed in on this
        // test's server.
        Allegro.apiClient = SignedInApp.client;
    }

    @After
    public void stop() {
        System.clearProperty("payu.server.url");
        payu.stop();
        server.stop();
    }

    private static String text(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper and sleeps 10 ms, up to 500 times (about five seconds), until the
     * animator shows the given child. It then asserts the step, so a timeout fails here with both
     * step numbers; the tests use 1 for the filled form, 3 for the payment page and 4 for the
     * summary.
     */
    private static void waitForStep(Activity activity, int step) throws InterruptedException {
        ViewAnimator steps = (ViewAnimator) activity.findViewById(R.id.paymentProcessVA);
        for (int i = 0; i < 500 && steps.getDisplayedChild() != step; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(step, steps.getDisplayedChild());
    }

    /**
     * Reads the first payment in the list; each test creates only one payment on its own server,
     * so the first is the one just made.
     */
    private String paymentStatus() throws Exception {
        return JsonParser.parseString(SignedInApp.call(server.url(), "GET", "/v1/allegro/my/payments", null))
                .getAsJsonObject().getAsJsonArray("payments").get(0).getAsJsonObject().get("status").getAsString();
    }

    /** From the buy-now result screen through the form (one error on the way) to the payment page. */
    private PaymentHDActivity payToThePayPage() throws Exception {
        // The result screen takes the offer id, prices, count and seller from the URI and the
        // offer name from the extra; price 349 shows on the form as 349,00.
        Intent result = new Intent(RuntimeEnvironment.getApplication(), BuyNowResultActivity.class)
                .setData(Uri.parse("pl.ixdavia://buyNowResult?oid=5006&buyNowPrice=349&bidPrice=0&itemsBought=1"
                        + "&sellerId=200&sellerName=tech-shop")).putExtra("offerName", "Power bank");
        Activity resultScreen = Robolectric.buildActivity(BuyNowResultActivity.class, result).setup().get();
        resultScreen.findViewById(R.id.transactButton).performClick();
        // The tap only records the intent, so the checkout activity is built from it by hand.
        Intent started = shadowOf(resultScreen).getNextStartedActivity();
        assertEquals(PaymentHDActivity.class.getName(), started.getComponent().getClassName());

        PaymentHDActivity activity = Robolectric.buildActivity(PaymentHDActivity.class, started).setup().get();
        waitForStep(activity, 1);
        assertEquals("Power bank", text(activity, R.id.paymentOfferTitle));
        assertTrue(text(activity, R.id.boughtFromSellerHeader).contains("tech-shop"));
        assertTrue(text(activity, R.id.totalPrice), text(activity, R.id.totalPrice).startsWith("349,00"));

        // Paying before a shipment is chosen has to stop at an error dialog; dismissing it keeps
        // later getLatestDialog calls from finding it.
        activity.findViewById(R.id.paymentPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.errSelectShipmentMethod),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        RadioGroup shipments = (RadioGroup) activity.findViewById(R.id.shipmentInAdvanceRG);
        // Choosing the first in-advance shipment adds its cost: 349 plus 69 gives the 418,00
        // total.
        shipments.getChildAt(0).performClick();
        assertTrue(text(activity, R.id.paymentShipmentMethod).startsWith("Zasilkovna"));
        assertTrue(text(activity, R.id.totalPrice), text(activity, R.id.totalPrice).startsWith("418,00"));

        View addresses = activity.findViewById(R.id.addresses);
        ((EditText) addresses.findViewById(R.id.shipmentNameSurname)).setText("Jan Novak");
        ((EditText) addresses.findViewById(R.id.shipmentStreetHouseNo)).setText("Dlouha 5");
        ((EditText) addresses.findViewById(R.id.shipmentZipCode)).setText("11000");
        ((EditText) addresses.findViewById(R.id.shipmentCity)).setText("Praha");
        // The address counts only once the add button takes it; the header then shows the fields
        // joined as name, street, zip and city.
        addresses.findViewById(R.id.shipmentAddNewAddressBtn).performClick();
        assertEquals("Jan Novak, Dlouha 5, 11000 Praha", text(activity, R.id.paymentShipmentAddress));

        PaymentMethodsGridView methods = (PaymentMethodsGridView) activity.findViewById(R.id.paymentMethodsRG);
        // Selects the first payment method in the grid; with shipment, address and method set,
        // paying goes through to the payment page.
        methods.performItemClick(null, 0, 0);
        activity.findViewById(R.id.paymentPay).performClick();
        // the pay answer's pay link opens the payment page
        waitForStep(activity, 3);

        JsonObject payment = JsonParser.parseString(SignedInApp.call(server.url(), "GET", "/v1/allegro/my/payments", null))
                .getAsJsonObject().getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("STARTED", payment.get("status").getAsString());
        // The server's total matches the form: item 349 plus shipment 69, within a thousandth.
        assertEquals(349 + 69, payment.get("totalCost").getAsDouble(), 0.001);
        return activity;
    }

    @Test
    public void payPageReturnsUnpaidAndTheSummarySaysSo() throws Exception {
        PaymentHDActivity activity = payToThePayPage();
        String paymentId = JsonParser.parseString(SignedInApp.call(server.url(), "GET", "/v1/allegro/my/payments", null))
                .getAsJsonObject().getAsJsonArray("payments").get(0).getAsJsonObject().get("id").getAsString();
        // the stand-in's pay page sends the buyer back to the shop's address, as not paid
        String page = SignedInApp.call(payu.url(), "POST", "/paybylink", "orderId=" + paymentId + "&continueUrl="
                + URLEncoder.encode(server.url() + "/payments/" + paymentId + "/", "UTF-8"));
        // Takes the address from the page's url= attribute up to the closing quote; that is where
        // the payment page sends the buyer back.
        String back = page.replaceAll("(?s).*url=([^\"]*)\".*", "$1");
        WebView web = (WebView) activity.findViewById(R.id.paymentWebView);
        // The WebView's client has to intercept that address and return true, so the checkout
        // handles the return itself instead of loading the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
        waitForStep(activity, 4);
        // The summary calls the payment unpaid, with the formatted total of 418, while the server
        // still holds it as STARTED.
        assertEquals(activity.getString(R.string.hdSummaryUnpaid, Allegro.apiClient.formatPrice(418)), text(activity, R.id.paymentSummary));
        assertEquals("STARTED", paymentStatus());
    }

    @Test
    public void backOnThePayPageCancelsThePaymentAfterAsking() throws Exception {
        PaymentHDActivity activity = payToThePayPage();
        // Back on the payment page is consumed and asks before cancelling, instead of closing the
        // screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.cancelPaymentMessage),
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        // Confirming cancels the payment on the server; the loop below waits up to about five
        // seconds for the activity to finish.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        assertEquals("CANCELED", paymentStatus());
    }
}

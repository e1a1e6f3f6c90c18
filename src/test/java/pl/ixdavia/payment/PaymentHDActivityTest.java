package pl.ixdavia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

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

import cz.aukro.R;

import pl.ixdavia.Allegro;
import pl.ixdavia.transact.BuyNowResultActivity;
import stubs.server.ApiServer;

/** The one-screen checkout, as the buy-now result screen starts it, against the API replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class PaymentHDActivityTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        SignedInApp.signIn(server.url());
        Allegro.apiClient = SignedInApp.client;
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String text(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitForStep(Activity activity, int step) throws InterruptedException {
        ViewAnimator steps = (ViewAnimator) activity.findViewById(R.id.paymentProcessVA);
        for (int i = 0; i < 500 && steps.getDisplayedChild() != step; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(step, steps.getDisplayedChild());
    }

    @Test
    public void buyNowResultLeadsToTheFormWhoseOrderStaysUnpaid() throws Exception {
        Intent result = new Intent(RuntimeEnvironment.getApplication(), BuyNowResultActivity.class)
                .setData(Uri.parse("pl.ixdavia://buyNowResult?oid=5006&buyNowPrice=349&bidPrice=0&itemsBought=1"
                        + "&sellerId=200&sellerName=tech-shop")).putExtra("offerName", "Power bank");
        Activity resultScreen = Robolectric.buildActivity(BuyNowResultActivity.class, result).setup().get();
        resultScreen.findViewById(R.id.transactButton).performClick();
        Intent started = shadowOf(resultScreen).getNextStartedActivity();
        assertEquals(PaymentHDActivity.class.getName(), started.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(PaymentHDActivity.class, started).setup().get();
        waitForStep(activity, 1);
        assertEquals("Power bank", text(activity, R.id.paymentOfferTitle));
        assertTrue(text(activity, R.id.boughtFromSellerHeader).contains("tech-shop"));
        assertTrue(text(activity, R.id.totalPrice), text(activity, R.id.totalPrice).startsWith("349,00"));

        activity.findViewById(R.id.paymentPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.errSelectShipmentMethod),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        RadioGroup shipments = (RadioGroup) activity.findViewById(R.id.shipmentInAdvanceRG);
        shipments.getChildAt(0).performClick();
        assertTrue(text(activity, R.id.paymentShipmentMethod).startsWith("Zasilkovna"));
        assertTrue(text(activity, R.id.totalPrice), text(activity, R.id.totalPrice).startsWith("418,00"));

        View addresses = activity.findViewById(R.id.addresses);
        ((EditText) addresses.findViewById(R.id.shipmentNameSurname)).setText("Jan Novak");
        ((EditText) addresses.findViewById(R.id.shipmentStreetHouseNo)).setText("Dlouha 5");
        ((EditText) addresses.findViewById(R.id.shipmentZipCode)).setText("11000");
        ((EditText) addresses.findViewById(R.id.shipmentCity)).setText("Praha");
        addresses.findViewById(R.id.shipmentAddNewAddressBtn).performClick();
        assertEquals("Jan Novak, Dlouha 5, 11000 Praha", text(activity, R.id.paymentShipmentAddress));

        PaymentMethodsGridView methods = (PaymentMethodsGridView) activity.findViewById(R.id.paymentMethodsRG);
        methods.performItemClick(null, 0, 0);
        activity.findViewById(R.id.paymentPay).performClick();
        // the pay answer's pay link opens the payment page
        waitForStep(activity, 3);

        JsonObject payment = JsonParser.parseString(SignedInApp.call(server.url(), "GET", "/v1/allegro/my/payments", null))
                .getAsJsonObject().getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("STARTED", payment.get("status").getAsString());
        assertEquals(349 + 69, payment.get("totalCost").getAsDouble(), 0.001);
    }
}

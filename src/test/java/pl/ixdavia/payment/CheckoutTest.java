/*
 * End-to-end Robolectric tests of checkout in a signed-in app against a local ApiServer.
 * checkout() starts the payment screen through Navigator.startPayment as the offer's buy button
 * does. open() taps a row, checks which screen was started for result and builds it from that
 * intent; answer() later hands the finished screen's result back, so each open is paired with an
 * answer once the screen has finished. The static opened and startedBy collections carry that
 * state between helpers and are emptied in stop(), which also pauses every started screen. Views
 * are found by walking view trees and matching shown text.
 */
package pl.ixdavia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.payu.android.sdk.internal.event.AuthorizationDetails;
import com.payu.android.sdk.payment.ui.AuthorizationActivity;
import com.payu.android.sdk.payment.ui.StrongAuthorizationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cz.aukro.R;

import pl.ixdavia.payment.point.PickupPointsActivity;
import pl.ixdavia.transact.card.AddCardActivity;
import pl.ixdavia.payment.section.view.ShipmentAddressView;
import pl.ixdavia.payment.section.view.ShipmentMethodsView;
import pl.ixdavia.util.Navigator;
import stubs.server.ApiServer;

/** Checkout started from an offer's buy button, each section's screen, and paying, against the API replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class CheckoutTest {

    private ApiServer server;
    /**
     * Controllers of every screen built by start(), so stop() can pause them. It is static, so it
     * outlives a single test until stop() clears it.
     */
    static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();
    /**
     * Maps each screen to the intent that started it. open() puts entries and answer() removes
     * them; a screen not opened through open() has no entry.
     */
    private static final java.util.Map<Activity, Intent> startedBy = new java.util.HashMap<>();

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        // The app under test sends its API calls to this server's URL.
        SignedInApp.signIn(server.url());
    }

    @After
    public void stop() {
        // the checkout listens to the payment SDK's process-wide bus until it pauses
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            controller.pause();
        }
        // Both collections are static, so without clearing them the next test would pause and look
        // up activities from this one.
        opened.clear();
        startedBy.clear();
        server.stop();
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 seconds, idling the main looper each time so posted
     * work runs. On timeout it returns quietly, so callers assert afterwards.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first, one line per shown TextView, including buttons and edit fields, which extend
     * TextView. isShown() is false when the view or any ancestor is hidden, so text in hidden
     * sections is left out.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Pre-order depth-first search: a view is tested before its children, so the outermost match
     * wins, and null text matches any view of the type. For example, find(decor,
     * PaymentGroupView.class, "Card") returns the first payment group whose shown text contains
     * Card.
     */
    static <T> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || texts(view).contains(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The checkout as the offer screen's buy button starts it. */
    static PaymentActivity checkout(String offerId, String name, double price) throws InterruptedException {
        // A bare activity serves only as the context that starts the payment intent, which
        // Robolectric records instead of launching.
        Activity offer = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startPayment(offer, offerId, name, price, "1", null);
        // getNextStartedActivity() takes the intent startPayment recorded, so the checkout is
        // built from exactly what the button sends.
        final PaymentActivity checkout = start(PaymentActivity.class, shadowOf(offer).getNextStartedActivity());
        // The offer name showing means the checkout has loaded its form from the server.
        waitFor(() -> texts(checkout).contains(name));
        return checkout;
    }

    /** Starts a screen from its intent; it is paused after the test. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        // visible() makes the window visible, which the isShown() check in texts() depends on.
        return controller.setup().visible().get();
    }

    /** Taps a row of the checkout and opens the screen that it starts. */
    static <T extends Activity> T open(Activity from, View row, Class<T> screen) {
        row.performClick();
        // Idling runs whatever the click posted, so the start-for-result is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // Fails at once if the row started a different screen than the test expects.
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T shown = start(screen, started.intent);
        // Kept so answer() can hand the result back against the very intent that started the
        // screen.
        startedBy.put(shown, started.intent);
        return shown;
    }

    /** Hands a finished screen's answer back to the screen that started it. */
    static void answer(Activity to, Activity screen) {
        // The screen must already have called finish(); its result code and intent are then read
        // from its shadow.
        assertTrue(screen.isFinishing());
        // Drops intents still queued on the starter, so later getNextStartedActivity() calls see
        // only what follows the result.
        shadowOf(to).clearNextStartedActivities();
        // Robolectric matches the result to its request by this intent. remove() also deletes the
        // entry once it has been used.
        shadowOf(to).receiveResult(startedBy.remove(screen), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Lets the updates posted by onActivityResult reach the checkout's views before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void chooseShipment(Activity checkout, String name) {
        ShipmentMethodsActivity methods = open(checkout, find(checkout.getWindow().getDecorView(),
                ShipmentMethodsView.class, null), ShipmentMethodsActivity.class);
        ViewGroup rows = (ViewGroup) methods.findViewById(R.id.shipmentCashDown);
        // Every row whose text contains the name is clicked. The click is expected to finish the
        // methods screen, which answer() asserts.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) {
                rows.getChildAt(i).performClick();
            }
        }
        answer(checkout, methods);
    }

    static void enterAddress(Activity checkout) {
        ShipmentAddressesActivity addresses = open(checkout, find(checkout.getWindow().getDecorView(),
                ShipmentAddressView.class, null), ShipmentAddressesActivity.class);
        // Switches to a new address form; the four fields are then filled and added, which should
        // finish the screen.
        addresses.findViewById(R.id.shipmentOtherAddressBtn).performClick();
        ((EditText) addresses.findViewById(R.id.shipmentNameSurname)).setText("Jan Novak");
        ((EditText) addresses.findViewById(R.id.shipmentStreetHouseNo)).setText("Dlouha 1");
        ((EditText) addresses.findViewById(R.id.shipmentZipCode)).setText("11000");
        ((EditText) addresses.findViewById(R.id.shipmentCity)).setText("Praha");
        addresses.findViewById(R.id.shipmentAddNewAddressBtn).performClick();
        answer(checkout, addresses);
    }

    static void chooseBank(Activity checkout, String name) {
        // The bank transfer group is picked by its shown text, and its category button opens the
        // bank list.
        PaymentGroupView bank = find(checkout.getWindow().getDecorView(), PaymentGroupView.class, "Bank transfer");
        PaymentMethodActivity methods = open(checkout, bank.findViewById(R.id.payment_method_category_view_button),
                PaymentMethodActivity.class);
        ListView list = (ListView) methods.findViewById(R.id.paymentMethodsList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView(i, null, list) inflates a fresh row only to read its name; the rows on
            // screen are not touched.
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name);
            if (row != null && name.contentEquals(row.getText())) {
                // With a null view, performItemClick still calls the list's item click listener
                // for position i.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
            }
        }
        answer(checkout, methods);
    }

    @Test
    public void offerStartsTheCheckoutForItsPrice() throws Exception {
        // Price 12990 is expected on screen with two decimals, a comma separator and crowns, as
        // 12990,00 Kč.
        PaymentActivity checkout = checkout("5004", "Notebook Acer Aspire 15 novy", 12990);

        // The full shown text is the failure message, so a failing run shows what the checkout
        // displayed.
        assertTrue(texts(checkout), texts(checkout).contains("1 x 12990,00 Kč"));
        assertTrue(checkout.findViewById(R.id.paymentPay).isShown());
    }

    @Test
    public void shipmentAndAddressChosenInTheirScreensShowInTheCheckout() throws Exception {
        PaymentActivity checkout = checkout("5004", "Notebook Acer Aspire 15 novy", 12990);
        // chooseShipment ends with answer(), so the chosen PPL method is already on the checkout
        // when it is checked.
        chooseShipment(checkout, "PPL");
        assertTrue(texts(checkout), texts(checkout).contains("PPL"));

        enterAddress(checkout);

        assertTrue(texts(checkout), texts(checkout).contains("Dlouha 1"));
    }

    @Test
    public void pickupPointChosenOnTheMapGoesBackWithItsShipment() throws Exception {
        // the map stand-in draws only when Play services are on the device
        android.content.pm.PackageInfo services = new android.content.pm.PackageInfo();
        services.packageName = "com.google.android.gms";
        services.applicationInfo = new android.content.pm.ApplicationInfo();
        services.applicationInfo.packageName = services.packageName;
        services.applicationInfo.enabled = true;
        // Registers an enabled Play services package with the shadow package manager before the
        // checkout starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
        PaymentActivity checkout = checkout("5001", "Mobilni telefon Nokia 3310 modry", 990);
        ShipmentMethodsActivity methods = open(checkout, find(checkout.getWindow().getDecorView(),
                ShipmentMethodsView.class, null), ShipmentMethodsActivity.class);
        ViewGroup rows = (ViewGroup) methods.findViewById(R.id.shipmentCashDown);
        // Keeps the last row whose text mentions Zasilkovna.
        View zasilkovna = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            zasilkovna = texts(rows.getChildAt(i)).contains("Zasilkovna") ? rows.getChildAt(i) : zasilkovna;
        }
        // Opened from the methods screen, not the checkout, so the point's result goes back to
        // methods first.
        final PickupPointsActivity points = open(methods, zasilkovna, PickupPointsActivity.class);
        MapView map = (MapView) points.findViewById(R.id.mapView);
        // The map must be laid out with a width before its projection can turn a coordinate into a
        // screen point.
        waitFor(() -> map.getWidth() > 0);

        // the Zasilkovna point in Brno, apart from the two in Praha where the map opens
        for (int i = 0; i < 10 && !texts(points).contains("Nadrazni 1"); i++) {
            // tapped again until the points have come from the server
            android.graphics.Point at = map.getMap().getProjection().toScreenLocation(new LatLng(49.1906, 16.6128));
            // A down and an up at the same point and time form a tap on the point's screen
            // position.
            long t = android.os.SystemClock.uptimeMillis();
            map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at.x, at.y, 0));
            map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, at.x, at.y, 0));
            // After each tap, waits up to 40 times at 25 ms, about 1 second, for the address. With
            // up to 10 taps that is about 10 seconds in all.
            for (int j = 0; j < 40 && !texts(points).contains("Nadrazni 1"); j++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertTrue(texts(points), texts(points).contains("Nadrazni 1"));
        points.findViewById(R.id.selectPoint).performClick();
        // Order matters: methods gets the point's result first, which is expected to finish it
        // with the shipment. Only then can methods answer the checkout, since answer() asserts
        // that it is finishing.
        answer(methods, points);
        answer(checkout, methods);

        // The point's address has travelled from the points screen through the methods screen to
        // the checkout.
        assertTrue(texts(checkout), texts(checkout).contains("Nadrazni 1"));
    }

    @Test
    public void cardEnteredInItsScreenIsStoredChosenAndAskedForItsCvvOnPaying() throws Exception {
        final PaymentActivity checkout = checkout("5004", "Notebook Acer Aspire 15 novy", 12990);
        chooseShipment(checkout, "PPL");
        PaymentGroupView card = find(checkout.getWindow().getDecorView(), PaymentGroupView.class, "Card");
        final AddCardActivity form = open(checkout, card.findViewById(R.id.payment_method_category_view_button),
                AddCardActivity.class);
        ((EditText) form.findViewById(R.id.creditCardNumber)).setText("4111111111111111");
        ((EditText) form.findViewById(R.id.expirationDateMonth)).setText("12");
        ((EditText) form.findViewById(R.id.expirationDateYear)).setText("2030");
        ((EditText) form.findViewById(R.id.cvv)).setText("123");
        ((android.widget.CheckBox) form.findViewById(R.id.saveCardCheckBox)).setChecked(true);
        // Adding the card waits on the server, so the test polls for the form to finish instead of
        // idling once.
        form.findViewById(R.id.addNewCard).performClick();
        waitFor(form::isFinishing);
        answer(checkout, form);

        // The checkout shows the card masked in groups of four, keeping the first six and last
        // four digits.
        assertTrue(texts(checkout), texts(checkout).contains("4111 11** **** 1111"));
        // The server's payment form for offer 5004 now lists the card, so it was stored on the
        // server and not only chosen on screen.
        assertTrue(SignedInApp.call(server.url(), "GET", "/v2/allegro/shopping/payments/form?offers=5004", null)
                .contains("411111******1111"));

        // paying with it asks for the card's CVV on the payment operator's screen
        enterAddress(checkout);
        checkout.findViewById(R.id.paymentPay).performClick();
        // peek leaves the intent queued, so the following get returns it.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Activity authorization = start(AuthorizationActivity.class, shadowOf(checkout).getNextStartedActivity());
        // A CvvView as the first child under the content frame means the operator's screen asks
        // for the CVV.
        assertTrue(((ViewGroup) authorization.findViewById(android.R.id.content)).getChildAt(0)
                instanceof com.payu.android.sdk.internal.CvvView);
    }

    @Test
    public void payingByBankOpensThePayPageEndsOnTheUnpaidResultWhichCancelsIt() throws Exception {
        PaymentActivity checkout = checkout("5004", "Notebook Acer Aspire 15 novy", 12990);
        chooseShipment(checkout, "PPL");
        enterAddress(checkout);
        // Picks mBank from the bank transfer list, the last section the checkout needs.
        chooseBank(checkout, "mBank");

        checkout.findViewById(R.id.paymentPay).performClick();
        waitFor(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        Intent authorization = shadowOf(checkout).getNextStartedActivity();
        // A bank payment also goes through the operator's authorization screen first.
        assertEquals(AuthorizationActivity.class.getName(), authorization.getComponent().getClassName());
        // Building it lets it start the pay page, which is recorded on its own shadow.
        Activity authorizing = start(AuthorizationActivity.class, authorization);
        Intent payPage = shadowOf(authorizing).getNextStartedActivity();
        assertEquals(StrongAuthorizationActivity.class.getName(), payPage.getComponent().getClassName());
        StrongAuthorizationActivity page = start(StrongAuthorizationActivity.class, payPage);
        WebView web = find(page.getWindow().getDecorView(), WebView.class, null);
        // The payment id and the error address come from the operator's parcelable extra.
        AuthorizationDetails details = payPage.getParcelableExtra("INTENT_WEB_AUTHORIZATION_EXTRA");
        // The error address is the server URL plus /payments/, the payment id, and /unpaid.
        assertEquals(server.url() + "/payments/" + details.paymentId + "/unpaid", details.errorUri.get());
        // the stand-in's pay page sends the buyer back to the shop as not paid
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, details.errorUri.get());
        // Runs the work posted by handling the address, which makes the checkout start the result
        // screen.
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        Activity resultScreen = start(PaymentResultActivity.class, result);
        assertTrue(texts(resultScreen), texts(resultScreen).contains("The payment has not been made."));

        // the unpaid payment is cancelled from the result screen, after asking
        resultScreen.findViewById(R.id.paymentCancel).performClick();
        // Idling shows the confirmation dialog so its positive button can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Cancelling calls the server before the screen finishes, so the finish is polled for.
        waitFor(resultScreen::isFinishing);
        // The server's record of the payment now has status CANCELED.
        assertTrue(SignedInApp.call(server.url(), "GET", "/v1/allegro/my/payments/" + details.paymentId, null)
                .contains("\"status\":\"CANCELED\""));
    }

    @Test
    public void payingWithNothingFilledInAsksForTheMissingFields() throws Exception {
        PaymentActivity checkout = checkout("5004", "Notebook Acer Aspire 15 novy", 12990);

        // Nothing was chosen or entered, so paying is refused with a toast instead of starting a
        // screen.
        checkout.findViewById(R.id.paymentPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(checkout.getString(R.string.errFillMissingFields), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

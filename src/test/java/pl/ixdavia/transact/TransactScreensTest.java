/*
 * Runs the bid and buy-now screens against a local API server, signed in through
 * pl.ixdavia.payment.SignedInApp with the server's URL. Each screen is built from a custom-scheme
 * URI carrying offer data, plus an offerName extra. The screen's transact button starts the dialog
 * activity, which the test builds from the recorded intent. The test refuses bad input there,
 * sends good input and waits for the result page. The dialog's result is handed back to the
 * buy-now screen to reach the result screen. Two tests also recreate the screens to check that
 * fragments are not added twice.
 */
package pl.ixdavia.transact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.aukro.R;

import pl.ixdavia.payment.SignedInApp;
import stubs.server.ApiServer;

/** The older bid and buy-now screens against the API replacement: offer shown, input checked, sent, result shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class TransactScreensTest {

    /**
     * One server per test, bound in start and stopped in stop.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port. server.url() passes the actual address on to
        // signIn.
        server = ApiServer.start("127.0.0.1", 0);
        SignedInApp.signIn(server.url());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Every screen gets its data URI plus the offer name extra, which the screens show in
     * R.id.name.
     */
    private static Intent intent(Class<?> screen, String uri) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).setData(Uri.parse(uri))
                .putExtra("offerName", "ThinkPad T450");
    }

    /**
     * Idles the main looper and sleeps 10 ms per round, for at most 500 rounds (about 5 seconds).
     * The sleep lets work off the main looper progress between idles. On timeout it returns
     * quietly, so the assertion that follows reports the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bidScreenOpensTheDialogWhichRefusesALowBidAndPlacesAHigherOne() throws Exception {
        // The current price in the URI is 4000. The first bid, 3000, is below it and the second
        // bid, 4100, is above it.
        String uri = "pl.ixdavia://bid?oid=5003&bidPrice=4000&quantity=1&bidCount=0";
        Activity screen = Robolectric.buildActivity(BidActivity.class, intent(BidActivity.class, uri)).setup().get();
        assertEquals("ThinkPad T450", text(screen, R.id.name));
        // The bid screen does not bid itself. Its button only starts BidDialogActivity, which the
        // test then builds from that intent.
        screen.findViewById(R.id.transactButton).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(BidDialogActivity.class.getName(), started.getComponent().getClassName());

        Activity dialog = Robolectric.buildActivity(BidDialogActivity.class, started).setup().get();
        ViewAnimator pages = (ViewAnimator) dialog.findViewById(R.id.transactAnimator);
        ((EditText) dialog.findViewById(R.id.userBid)).setText("3000");
        // With 3000 against a price of 4000, the bid is refused locally. The dialog stays on page
        // 0 of the animator and the bid button stays enabled.
        dialog.findViewById(R.id.bid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages.getDisplayedChild());
        assertTrue(dialog.findViewById(R.id.bid).isEnabled());

        ((EditText) dialog.findViewById(R.id.userBid)).setText("4100");
        dialog.findViewById(R.id.bid).performClick();
        // 4100 is above 4000, so the bid is sent. Once the result message has text, the animator
        // shows page 1.
        waitFor(() -> text(dialog, R.id.resultMessage).length() > 0);
        assertEquals(1, pages.getDisplayedChild());
        assertTrue(text(dialog, R.id.resultMessage), text(dialog, R.id.resultMessage).startsWith("Your bid of 4100"));
        // Closing the result page sets RESULT_OK for the calling screen.
        dialog.findViewById(R.id.cancelBid).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    @Test
    public void aRotatedBidScreenShowsOneBidForm() {
        String uri = "pl.ixdavia://bid?oid=5003&bidPrice=4000&quantity=1&bidCount=0";
        // recreate destroys the screen and builds it again, as a rotation does. The container must
        // still hold exactly one child, so the bid form fragment is not added a second time.
        Activity screen = Robolectric.buildActivity(BidActivity.class, intent(BidActivity.class, uri)).setup()
                .recreate().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.fragment_container)).getChildCount());
        assertEquals("ThinkPad T450", text(screen, R.id.name));
    }

    @Test
    public void buyNowDialogRefusesNoItemsThenBuysAndHandsTheCountToTheResultScreen() throws Exception {
        String uri = "pl.ixdavia://buyNow?oid=5001&buyNowPrice=990&bidPrice=0&sellerId=7&sellerName=Jana";
        BuyNowActivity screen = Robolectric.buildActivity(BuyNowActivity.class, intent(BuyNowActivity.class, uri))
                .setup().get();
        screen.findViewById(R.id.transactButton).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(BuyNowDialogActivity.class.getName(), started.getComponent().getClassName());

        BuyNowDialogActivity dialog = Robolectric.buildActivity(BuyNowDialogActivity.class, started).setup().get();
        ((EditText) dialog.findViewById(R.id.quantity)).setText("0");
        // A quantity of 0 is refused and the animator stays on page 0.
        dialog.findViewById(R.id.buyNow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewAnimator) dialog.findViewById(R.id.transactAnimator)).getDisplayedChild());

        ((EditText) dialog.findViewById(R.id.quantity)).setText("2");
        dialog.findViewById(R.id.buyNow).performClick();
        // With quantity 2 and buyNowPrice 990, the result title reads "2 x 990,00" once the
        // purchase is answered.
        waitFor(() -> text(dialog, R.id.resultTitle).length() > 0);
        assertTrue(text(dialog, R.id.resultTitle), text(dialog, R.id.resultTitle).contains("2 x 990,00"));
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

        // Hands the dialog's result intent back to BuyNowActivity as the answer to the request it
        // started. The buy-now screen then opens BuyNowResultActivity with itemsBought=2 in its
        // URI.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(BuyNowResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("2", result.getData().getQueryParameter("itemsBought"));
    }

    @Test
    public void resultScreenShowsWhatWasBoughtAndReportsBack() {
        // Built straight from a URI with itemsBought 2, price 990 and seller name Jana. The price
        // line must show "2 x 990,00" and the info text must name the seller.
        String uri = "pl.ixdavia://buyNowResult?oid=5001&buyNowPrice=990&bidPrice=0&itemsBought=2&sellerId=7&sellerName=Jana";
        Activity screen = Robolectric.buildActivity(BuyNowResultActivity.class,
                intent(BuyNowResultActivity.class, uri)).setup().get();
        assertTrue(text(screen, R.id.price), text(screen, R.id.price).contains("2 x 990,00"));
        assertTrue(text(screen, R.id.info).contains("Jana"));

        // The confirm button finishes the result screen with RESULT_OK.
        screen.findViewById(R.id.transactButton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}

/*
 * Follows a purchase from the offer screen through the buy-now dialog to the checkout screen. A
 * test application swaps in OfferDialogNavigator as the offer navigator, so the offer screen's
 * buy-now button starts BuyNowDialogActivity. The test builds that dialog from the started intent
 * and confirms. It polls until the transaction is finished, then presses OK. It then checks that
 * PaymentActivity was started with the offer id in the URI and the offer name as an extra.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import cz.aukro.R;
import pl.ixdavia.android.buyers.offers.OfferFragment;
import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.offers.model.OfferNavigator;
import pl.ixdavia.android.common.base.Marker;
import pl.ixdavia.payment.PaymentActivity;
import pl.ixdavia.routing.OfferDialogNavigator;
import stubs.server.ApiServer;

/**
 * Buying now from an offer: the offer screen's buy-now button opens the dialog, the purchase goes
 * to the API replacement and the result's OK hands the offer on to checkout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BuyNowToCheckoutTest.App.class)
public class BuyNowToCheckoutTest {

    /** The test application with the app's own offer navigator. */
    public static class App extends OfferScreenTestSupport.App {
        /**
         * Asking for OfferNavigator yields a new OfferDialogNavigator; every other module type
         * goes to the base test application.
         */
        @Override
        public <T extends Marker> T getModule(Class<T> type) {
            // type.cast keeps the generic return type checked without an unchecked cast.
            return type == OfferNavigator.class ? type.cast(new OfferDialogNavigator()) : super.getModule(type);
        }
    }

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        OfferScreenTestSupport.setUp(server);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void buyNowEndsInCheckoutWithTheOffer() throws Exception {
        OfferScreenTestSupport.Host host = Robolectric.buildActivity(OfferScreenTestSupport.Host.class).setup().get();
        OfferFragment fragment = new OfferFragment();
        fragment.setOfferData(new OfferItemBuilder("5001").build());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waiting for the offer title ensures the details, and with them buy now, are ready.
        assertNotNull(OfferScreenTestSupport.awaitText(fragment.getView(), "Mobilni telefon Nokia 3310 modry"));

        fragment.getView().findViewById(R.id.buy_now_button).performClick();
        // The offer screen starts the dialog for a result, so the intent is read from the host's
        // for-result queue.
        ShadowActivity.IntentForResult buyNow = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BuyNowDialogActivity.class.getName(), buyNow.intent.getComponent().getClassName());
        // Building the dialog from the started intent keeps all extras the offer screen put in.
        BuyNowDialogActivity dialog = Robolectric.buildActivity(BuyNowDialogActivity.class, buyNow.intent).setup().get();

        dialog.findViewById(R.id.buy_now_confirm_button).performClick();
        // isTransactionFinished turns true once the purchase answer is handled; the loop caps the
        // wait at about 10 seconds.
        for (int i = 0; i < 200 && !dialog.isTransactionFinished(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One more idle runs main-looper work queued in the same round the flag turned true,
        // before OK is pressed.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.ok).performClick();

        // Checkout is started as a plain activity, not for a result, so the plain queue is read.
        Intent checkout = shadowOf(dialog).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), checkout.getComponent().getClassName());
        // The offer id reaches checkout as the "oid" query parameter of the intent's data URI.
        assertEquals("5001", checkout.getData().getQueryParameter("oid"));
        assertEquals("Mobilni telefon Nokia 3310 modry", checkout.getStringExtra("offerName"));
        // Handing over to checkout also finishes the dialog.
        assertTrue(dialog.isFinishing());
    }
}

/*
 * Covers the buy-now dialog on its own, opened through VIEW intents built by OfferLinks.buyNowUri
 * against the API replacement. One test confirms a purchase, checks the result message and closes
 * the dialog with its cancel button. A second test waits for the contest offer shown with the
 * result, ticks it and follows OK into ContestsActivity with the deal and contest. A third test
 * sends a new intent to a running dialog and checks that the name shown switches to the new offer.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import cz.aukro.R;
import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import pl.ixdavia.android.buyers.offers.helpers.OfferLinks;
import pl.ixdavia.api.model.Contest;
import pl.ixdavia.api.model.QuantityType;
import pl.ixdavia.contests.ContestsActivity;
import stubs.server.ApiServer;

/**
 * Buying now: the purchase goes to the API replacement, the dialog shows its answer and closes
 * from its button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class BuyNowDialogTest {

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
    public void purchaseIsSentAndItsResultShown() throws Exception {
        // The 2 in the link reappears in the expected "Bought 2 x" message; the offer name and
        // quantity type ride as extras.
        Intent intent = new Intent(Intent.ACTION_VIEW, OfferLinks.buyNowUri("5001", 990.0, "11", 2, false, "Praha", 56))
                .putExtra("offerName", "Mobilni telefon Nokia 3310 modry")
                .putExtra("quantity_type", QuantityType.ITEM);
        BuyNowDialogActivity dialog = Robolectric.buildActivity(BuyNowDialogActivity.class, intent).setup().get();

        // Confirming sends the purchase asynchronously, so the message stays empty until the
        // answer is delivered.
        dialog.findViewById(R.id.buy_now_confirm_button).performClick();
        TextView message = (TextView) dialog.findViewById(R.id.buy_now_message);
        for (int i = 0; i < 200 && message.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The message joins the count and the offer name taken from the intent.
        assertEquals("Bought 2 x Mobilni telefon Nokia 3310 modry", message.getText().toString());

        dialog.findViewById(R.id.cancel_button).performClick();
        // The cancel button finishes the dialog once the result is shown.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void tickedContestOpensForTheDeal() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, OfferLinks.buyNowUri("5001", 990.0, "11", 1, false, "Praha", 56))
                .putExtra("offerName", "Mobilni telefon Nokia 3310 modry")
                .putExtra("quantity_type", QuantityType.ITEM);
        BuyNowDialogActivity dialog = Robolectric.buildActivity(BuyNowDialogActivity.class, intent).setup().get();

        dialog.findViewById(R.id.buy_now_confirm_button).performClick();
        // contestCheckBox is a field that stays null until the purchase result arrives, so the
        // loop checks for null before asking whether it is shown.
        for (int i = 0; i < 200 && (dialog.contestCheckBox == null || !dialog.contestCheckBox.isShown()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        CheckBox box = dialog.contestCheckBox;
        // The checkbox label comes from the contest data the server sends with the result.
        assertEquals("Hrajte o notebook!", box.getText().toString());
        box.performClick();
        // With the box ticked, OK opens the contest instead of just closing the dialog.
        dialog.findViewById(R.id.ok).performClick();

        // The contest screen is started for a result, so it is read from the for-result queue.
        ShadowActivity.IntentForResult started = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(ContestsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertNotNull(dialog.buyResults.getDeal());
        // The dealId extra must be the deal id from this purchase's result, which must itself be
        // present.
        assertEquals(dialog.buyResults.getDeal(), started.intent.getStringExtra("dealId"));
        assertEquals("k1", ((Contest) started.intent.getSerializableExtra("contest")).getId());
        ContestsActivity contests = Robolectric.buildActivity(ContestsActivity.class, started.intent).setup().get();
        // The contests screen loads its question from the server, so the text is awaited on the
        // decor view.
        assertNotNull(OfferScreenTestSupport.awaitText(contests.getWindow().getDecorView(), "Kolik dni ma tyden?"));
    }

    @Test
    public void aNewIntentShowsItsOffer() throws Exception {
        Intent first = new Intent(Intent.ACTION_VIEW, OfferLinks.buyNowUri("5001", 990.0, "11", 1, false, "Praha", 56))
                .putExtra("offerName", "Mobilni telefon Nokia 3310 modry").putExtra("quantity_type", QuantityType.ITEM);
        // The controller is kept, not just the activity, so a second intent can be delivered to
        // the same instance.
        ActivityController<BuyNowDialogActivity> controller = Robolectric.buildActivity(BuyNowDialogActivity.class, first).setup();

        // newIntent drives onNewIntent on the live dialog.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, OfferLinks.buyNowUri("5002", 8990.0, "11", 1, false, "Praha", 56))
                .putExtra("offerName", "Mobilni telefon Samsung Galaxy S5 cerny").putExtra("quantity_type", QuantityType.ITEM));
        // The name view must show the second offer, so the dialog re-reads the new intent instead
        // of keeping the first.
        assertEquals("Mobilni telefon Samsung Galaxy S5 cerny",
                ((TextView) controller.get().findViewById(R.id.name)).getText().toString());
    }
}

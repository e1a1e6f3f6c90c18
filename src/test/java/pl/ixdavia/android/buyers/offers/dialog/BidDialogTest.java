/*
 * Checks that the bid dialog sends a typed price to the API replacement and shows the server's
 * answer. The dialog is opened through a VIEW intent whose URI comes from OfferLinks.bidUri, with
 * the offer name as an extra. The test types 1600 and confirms. It then polls until the message
 * view has text, and checks the message and the animator's result page.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cz.aukro.R;
import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import pl.ixdavia.android.buyers.offers.helpers.OfferLinks;
import stubs.server.ApiServer;

/**
 * Bidding on an auction: the bid goes to the API replacement, whose answer the dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class BidDialogTest {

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
    public void bidIsSentAndItsResultShown() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, OfferLinks.bidUri("5002", 1500.0, false, "Brno", 56, false))
                .putExtra("offerName", "Auction");
        // setup runs the activity through create, start and resume, so its views exist for the
        // lookups below.
        BidDialogActivity dialog = Robolectric.buildActivity(BidDialogActivity.class, intent).setup().get();

        ((EditText) dialog.findViewById(R.id.bid_price_input)).setText("1600");
        // Confirming starts the bid request off the main thread; the answer comes back through the
        // main looper.
        dialog.findViewById(R.id.bid_confirm_button).performClick();

        TextView message = (TextView) dialog.findViewById(R.id.dialogMessage);
        // An empty message means the answer has not arrived yet; the loop waits for about 10
        // seconds at most.
        for (int i = 0; i < 200 && message.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The text is passed as the failure message so a mismatch shows the server's actual
        // answer. The typed "1600" comes back as 1600.0.
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Your bid of 1600.0 leads"));
        // Child 1 of the content animator is the page showing the result.
        assertEquals(1, ((android.widget.ViewAnimator) dialog.findViewById(R.id.contentAnimator)).getDisplayedChild());
    }
}

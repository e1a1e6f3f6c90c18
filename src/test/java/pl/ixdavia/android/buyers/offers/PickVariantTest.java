/*
 * Checks that an offer with variants blocks buy now until a variant is picked, and that the pick
 * then changes the shown quantity and travels to the buy-now dialog. The test runs against a local
 * API replacement started before each test and shut down after it. It mounts an OfferFragment for
 * offer 5008 in a host activity and waits for the variant buttons to load. It clicks buy now
 * twice, once before and once after the pick. It then builds the dialog from the intent the host
 * started, so the picked variant must survive that hand-off.
 */
package pl.ixdavia.android.buyers.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cz.aukro.R;
import pl.ixdavia.android.buyers.offers.dialog.BuyNowDialogActivity;
import pl.ixdavia.android.buyers.offers.dialog.BuyNowToCheckoutTest;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.api.model.Variant;
import stubs.server.ApiServer;

/**
 * Picking a variant of an offer that has some: buy now waits for a pick, the pick sets the
 * quantity on offer, and buying opens with the picked variant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BuyNowToCheckoutTest.App.class)
public class PickVariantTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, so tests never collide on a fixed one.
        server = ApiServer.start("127.0.0.1", 0);
        OfferScreenTestSupport.setUp(server);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void thePickedVariantSetsQuantityAndGoesToBuyNow() throws Exception {
        OfferScreenTestSupport.Host host = Robolectric.buildActivity(OfferScreenTestSupport.Host.class).setup().get();
        OfferFragment fragment = new OfferFragment();
        fragment.setOfferData(new OfferItemBuilder("5008").build());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.getView();
        // The variant buttons appear only after the offer details arrive from the server, so the
        // "41" button is awaited instead of looked up at once.
        TextView size41 = OfferScreenTestSupport.awaitText(page, "41");
        assertNotNull(size41);
        assertEquals(View.VISIBLE, page.findViewById(R.id.section_variants).getVisibility());

        page.findViewById(R.id.buy_now_button).performClick();
        // Null means no activity was started: without a picked variant, buy now stops at the toast
        // checked next.
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        assertEquals(host.getString(R.string.variant_not_selected), ShadowToast.getTextOfLatestToast());

        size41.performClick();
        // The "3 items available" text comes from the picked variant's stock, so it only shows
        // once the pick has been applied.
        assertNotNull(OfferScreenTestSupport.awaitText(page, "3 items available"));

        page.findViewById(R.id.buy_now_button).performClick();
        ShadowActivity.IntentForResult buyNow = shadowOf(host).getNextStartedActivityForResult();
        // The variant extra is a serialized Variant, and its id joins the offer id and the size
        // label, for example 5008 and 41 giving "5008-41".
        assertEquals("5008-41", ((Variant) buyNow.intent.getSerializableExtra("variant")).getId());
        // The dialog is built from the very intent the host started, so its variant name proves
        // the extra was read.
        BuyNowDialogActivity dialog = Robolectric.buildActivity(BuyNowDialogActivity.class, buyNow.intent).setup().get();
        assertEquals("Velikost: 41", ((TextView) dialog.findViewById(R.id.variant_name)).getText().toString());
    }
}

/*
 * Searches for a drill against the local API server and taps the offer row. It then builds the
 * offer activity from the intent the tap started and waits for the offer's description to load.
 */
package pl.ixdavia.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.ixdavia.offer.OfferActivity;
import stubs.server.ApiServer;

/**
 * A tap on a listing's offer opens the offer screen, which shows that offer's details from the
 * API replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OpenOfferFromListingTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ListingTestSupport.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void tappedOfferOpens() throws Exception {
        SearchOffersActivity listing = Robolectric.buildActivity(SearchOffersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchOffersActivity.class)
                        .setData(Uri.parse("pl.ixdavia://search?q=vrtacka"))).setup().get();
        View root = listing.getWindow().getDecorView();
        // clickRow taps the list row that holds the title, which is what starts the offer screen.
        ListingTestSupport.clickRow(ListingTestSupport.awaitText(root, "Aku vrtacka Bosch 18V"));

        // Robolectric does not launch started activities, so the intent is taken from the shadow
        // application and used to build the offer screen by hand.
        Intent offer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfferActivity.class.getName(), offer.getComponent().getClassName());
        OfferActivity screen = Robolectric.buildActivity(OfferActivity.class, offer).setup().get();
        // The description comes from the server, so it is polled for rather than checked at once.
        assertNotNull(ListingTestSupport.awaitText(screen.getWindow().getDecorView(), "Vrtacka se dvema bateriemi a nabijeckou."));
    }
}

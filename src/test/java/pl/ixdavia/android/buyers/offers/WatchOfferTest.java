/*
 * Checks that the offer screen's watchlist menu item toggles watching of offer 5002 on the API
 * replacement. The test asks the server directly whether the offer is watched, before the screen
 * opens and after each menu click. It polls after each click because the request runs off the main
 * thread and its callbacks arrive through the main looper. The second click must wait for the
 * first answer's toast, since the same item then unwatches the offer.
 */
package pl.ixdavia.android.buyers.offers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cz.aukro.R;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.api.input.OfferDetailsInput;
import pl.ixdavia.api.method.OfferDetailsMethod;
import pl.ixdavia.api.model.OfferDetails;
import stubs.server.ApiServer;

/**
 * Watching an offer from its screen's menu, and unwatching it again: the API replacement records it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class WatchOfferTest {

    private ApiServer server;
    /**
     * The application returned by setUp exposes the API client that watched() uses to query the
     * server behind the screen's back.
     */
    private OfferScreenTestSupport.App app;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        app = OfferScreenTestSupport.setUp(server);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void watchMenuAddsTheOfferToWatchedAndTakesItOff() throws Exception {
        // Precondition: the server starts with 5002 unwatched, so the later true can only come
        // from the menu click.
        assertFalse(watched("5002"));
        OfferScreenTestSupport.Host host = Robolectric.buildActivity(OfferScreenTestSupport.Host.class).setup().get();
        OfferFragment fragment = new OfferFragment();
        fragment.setOfferData(new OfferItemBuilder("5002").build());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waiting for the offer title makes sure the details are loaded before the menu item is
        // used.
        assertNotNull(OfferScreenTestSupport.awaitText(fragment.getView(), "Mobilni telefon Samsung Galaxy S5 cerny"));

        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(R.id.watchlist_add)));
        // Each round sleeps 50 ms so the network thread can answer, then runs what it posted to
        // the main looper; 200 rounds cap the wait at about 10 seconds.
        for (int i = 0; i < 200 && !watched("5002"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(watched("5002"));

        // once the screen has the answer (its toast), the same menu item unwatches the offer
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The same item id is selected again; with the offer now watched, it is expected to remove
        // it.
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(R.id.watchlist_add)));
        for (int i = 0; i < 200 && watched("5002"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(watched("5002"));
    }

    /**
     * Reads the watched flag straight from the server. Boolean.TRUE.equals counts a null flag as
     * not watched.
     */
    private boolean watched(String offerId) {
        OfferDetailsMethod details = new OfferDetailsMethod();
        details.setInput(new OfferDetailsInput(offerId));
        return Boolean.TRUE.equals(((OfferDetails) app.api.executeBlocking(details)).isWatched());
    }
}

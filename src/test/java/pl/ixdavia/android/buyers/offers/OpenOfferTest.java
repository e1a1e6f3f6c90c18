/*
 * Runs two tests against the stub API server with the shared offer-screen App. The first adds
 * OfferFragment for offer 5001 and waits for the title, the description and two section titles. It
 * also checks that no openOffersByFilter call was recorded. The second drives
 * NoReferrerDetailsLoader twice for the unknown number 9999 and expects onOfferError after each
 * load.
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.offers.details.NoReferrerDetailsLoader;
import pl.ixdavia.android.buyers.offers.details.OfferDetailsListener;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.api.model.User;
import pl.ixdavia.my.SignedInApp;
import stubs.server.ApiServer;

/**
 * Opening an offer: its details come from the API replacement and fill the sections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class OpenOfferTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        // setUp signs in and registers the offer configs; the App it prepares is read back from
        // the application in the tests.
        OfferScreenTestSupport.setUp(server);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void showsTheOffersSections() throws Exception {
        OfferScreenTestSupport.Host host = Robolectric.buildActivity(OfferScreenTestSupport.Host.class).setup().get();
        OfferFragment fragment = new OfferFragment();
        fragment.setOfferData(new OfferItemBuilder("5001").build());
        // commitNow attaches the fragment at once, so getView is not null when awaitText searches
        // it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertNotNull(OfferScreenTestSupport.awaitText(fragment.getView(), "Mobilni telefon Nokia 3310 modry"));
        // The description's text as the section shows it, without the HTML tags the description
        // page loads.
        assertNotNull(OfferScreenTestSupport.awaitText(fragment.getView(), "Novy telefon, baterie vydrzi tyden."));
        // titles given by the attributes that StyleableIds names by number
        assertNotNull(OfferScreenTestSupport.awaitText(fragment.getView(), "Parameters"));
        // Waited on separately because each section may be filled at a different time.
        assertNotNull(OfferScreenTestSupport.awaitText(fragment.getView(), "Positive ratings"));
        // a loaded offer stays on its screen
        OfferScreenTestSupport.App app = (OfferScreenTestSupport.App) RuntimeEnvironment.getApplication();
        // Every module call is recorded by name, so openOffersByFilter being absent shows the
        // fragment did not leave the loaded offer for a filtered listing.
        assertFalse(app.navigation.contains("openOffersByFilter"));
    }

    /**
     * Looking up an offer by its number (as the search does): a number that is no offer is
     * reported each time.
     */
    @Test
    public void anUnknownOfferIsReportedOnEveryLoad() throws Exception {
        OfferScreenTestSupport.Host host = Robolectric.buildActivity(OfferScreenTestSupport.Host.class).setup().get();
        // The App's client was signed in by setUp, so the loader's requests reach the stub server.
        OfferScreenTestSupport.App app = (OfferScreenTestSupport.App) host.getApplication();
        final List<String> errors = new ArrayList<>();
        // The Handler is made on the test thread, which is the main looper's thread under
        // Robolectric, so the loader's callbacks run when the looper is idled.
        NoReferrerDetailsLoader loader = new NoReferrerDetailsLoader(host, new Handler(), app.api, "9999");
        loader.setListener(new OfferDetailsListener() {
            // Only onOfferError is recorded; the other callbacks are left empty because only offer
            // errors are counted.
            @Override public void onLoadFailed() { }
            @Override public void onRetry() { }
            @Override public void onUserLoaded(User user) { }
            @Override public void onDetailsReady(OfferDetails details) { }
            @Override public void onOfferError(String offerId) { errors.add(offerId); }
        });
        loader.load();
        // SignedInApp.await polls until the first error arrives.
        assertTrue(SignedInApp.await(() -> errors.size() == 1));
        loader.load();
        // A second load must report the unknown offer again, so a failure is not reported just
        // once per loader.
        assertTrue(SignedInApp.await(() -> errors.size() == 2));
    }
}

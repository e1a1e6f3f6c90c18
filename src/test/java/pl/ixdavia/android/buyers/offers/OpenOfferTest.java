package pl.ixdavia.android.buyers.offers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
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
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertNotNull(OfferScreenTestSupport.awaitText(fragment.getView(), "Mobilni telefon Nokia 3310 modry"));
        assertNotNull(OfferScreenTestSupport.awaitText(fragment.getView(), "Novy telefon, baterie vydrzi tyden."));
        // titles given by the attributes that StyleableIds names by number
        assertNotNull(OfferScreenTestSupport.awaitText(fragment.getView(), "Parameters"));
        assertNotNull(OfferScreenTestSupport.awaitText(fragment.getView(), "Positive ratings"));
        // a loaded offer stays on its screen
        OfferScreenTestSupport.App app = (OfferScreenTestSupport.App) RuntimeEnvironment.getApplication();
        assertFalse(app.navigation.contains("openOffersByFilter"));
    }
}

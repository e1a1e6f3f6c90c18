/*
 * Robolectric tests for the parameters and seller's description activities, each opened by a deep
 * link with the offer's description HTML as the description extra. Before each test, offer 5001 is
 * fetched through the app's API from a local ApiServer, so the HTML handed over is what the server
 * holds. The DeviceWebView shadow from the test support class is active during these tests.
 */
package pl.ixdavia.offer.parameters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cz.aukro.R;
import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import pl.ixdavia.api.input.OfferDetailsInput;
import pl.ixdavia.api.method.OfferDetailsMethod;
import pl.ixdavia.api.model.OfferDetails;
import stubs.server.ApiServer;

/**
 * The older parameters and seller's description screens: each shows the offer's description that
 * its link hands it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class, shadows = OfferScreenTestSupport.DeviceWebView.class)
public class OldDescriptionScreensTest {

    private ApiServer server;
    /**
     * Filled in start() and read by both tests to build their intents.
     */
    private OfferDetails offer;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        OfferScreenTestSupport.App app = OfferScreenTestSupport.setUp(server);
        OfferDetailsMethod details = new OfferDetailsMethod();
        details.setInput(new OfferDetailsInput("5001"));
        // Blocking fetch, so the description is there before any activity is built.
        offer = (OfferDetails) app.api.executeBlocking(details);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void parametersScreenShowsTheDescription() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pl.ixdavia://showParameters?oid=5001"))
                .putExtra("description", offer.getDescription().getHtml());
        ParametersActivity screen = Robolectric.buildActivity(ParametersActivity.class, intent).setup().get();

        // The screen reports the extra exactly as it received it.
        assertEquals(offer.getDescription().getHtml(), screen.getDescription());
        // The text view shows the HTML's text without its tags. trim() drops the whitespace a
        // rendered paragraph can leave at its end.
        assertEquals("Novy telefon, baterie vydrzi tyden.",
                ((TextView) screen.findViewById(R.id.parametersDescription)).getText().toString().trim());
    }

    @Test
    public void descriptionScreenShowsTheSellersPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pl.ixdavia://showDescription?oid=5001"))
                .putExtra("description", offer.getDescription().getHtml())
                .putExtra("user_id", "5001");
        UserDescriptionActivity screen = Robolectric.buildActivity(UserDescriptionActivity.class, intent).setup().get();

        WebView page = (WebView) screen.findViewById(R.id.web);
        // The description reaches loadDataWithBaseURL unchanged, tags included, so it equals the
        // server's HTML for offer 5001.
        assertEquals("<p>Novy telefon, baterie vydrzi tyden.</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}

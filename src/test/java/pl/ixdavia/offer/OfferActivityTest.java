/*
 * Checks two ways of reaching OfferActivity, using OfferScreenTestSupport's application and server
 * setup. The first goes through Navigator.openOffer from a plain activity, with a listed tile for
 * offer 5003. The second goes through the deep-linking router, given a web link. In both, the
 * intent that the caller records is used to build the offer screen. awaitText then polls the
 * window for the offer's title, and in the list case also for its description.
 */
package pl.ixdavia.offer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.common.base.tile.TileOffer;
import pl.ixdavia.util.Navigator;
import stubs.server.ApiServer;

/**
 * The offer screen as the program opens it from a list: it shows the offer with its details from
 * the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class OfferActivityTest {

    private ApiServer server;
    private OfferScreenTestSupport.App app;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        // setUp needs the running server and returns the application object the tests use to look
        // up listed offers.
        app = OfferScreenTestSupport.setUp(server);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    @Test
    public void opensTheOfferPickedFromAList() throws Exception {
        // A TileOffer for 5003 in the form a list holds it, built by the support class from the
        // app.
        TileOffer listed = OfferScreenTestSupport.listed(app, "5003");
        // A bare Activity only serves as the context that starts the offer screen, so its next
        // started intent can be captured.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openOffer(list, new OfferItemBuilder(listed).build());
        Intent opened = shadowOf(list).getNextStartedActivity();

        OfferActivity screen = Robolectric.buildActivity(OfferActivity.class, opened).setup().get();
        View shown = screen.getWindow().getDecorView();
        // awaitText must give a view for both the title and the description, or assertNotNull
        // fails.
        assertNotNull(OfferScreenTestSupport.awaitText(shown, "Notebook Lenovo ThinkPad T450"));
        assertNotNull(OfferScreenTestSupport.awaitText(shown, "Repasovany notebook s novou baterii."));
    }

    @Test
    public void opensTheOfferOfAWebLink() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.example.com/notebook-lenovo-i5003.html"));
        // Only create() is run, which is enough for the router to record the intent it starts; the
        // link's path ends with the same offer id 5003.
        Activity router = Robolectric.buildActivity(pl.ixdavia.deeplinking.DeepLinkingRoutingActivity.class, link).create().get();
        Intent opened = shadowOf(router).getNextStartedActivity();

        OfferActivity screen = Robolectric.buildActivity(OfferActivity.class, opened).setup().get();
        assertNotNull(OfferScreenTestSupport.awaitText(screen.getWindow().getDecorView(), "Notebook Lenovo ThinkPad T450"));
    }
}

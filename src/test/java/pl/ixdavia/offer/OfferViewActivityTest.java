/*
 * Drives OfferViewActivity with intents that name offers in different link forms, and waits for
 * the named offer's title each time. It covers the app-scheme link with oid and the fromWidget
 * extra. It also covers a site link whose path separates words and the id with commas. A site link
 * with no offer must keep its error dialog after recreate. A recreated screen that receives a new
 * intent must show the other offer.
 */
package pl.ixdavia.offer;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pl.ixdavia.android.buyers.offers.OfferScreenTestSupport;
import stubs.server.ApiServer;

/**
 * The older offer screen, opened as the widget opens it: it shows the offer named in its link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class)
public class OfferViewActivityTest {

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
    public void showsTheLinkedOffer() throws Exception {
        // oid 5001 names the offer; source, transactType and the boolean fromWidget extra go in as
        // the widget passes them.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("pl.ixdavia://viewOffer?oid=5001&source=OFFER_FROM_MAIN&transactType=OTHER"))
                .putExtra("fromWidget", true);
        OfferViewActivity activity = Robolectric.buildActivity(OfferViewActivity.class, intent).setup().get();

        assertNotNull(OfferScreenTestSupport.awaitText(activity.getWindow().getDecorView(),
                "Mobilni telefon Nokia 3310 modry"));
    }

    @Test
    public void showsTheOfferOfALinkWhoseNameHasCommas() throws Exception {
        // The id 5001 is the last comma-separated part of the path before .html.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://aukro.cz/przedmiot,telefon,nokia,5001.html"));
        OfferViewActivity activity = Robolectric.buildActivity(OfferViewActivity.class, intent).setup().get();

        assertNotNull(OfferScreenTestSupport.awaitText(activity.getWindow().getDecorView(),
                "Mobilni telefon Nokia 3310 modry"));
    }

    @Test
    public void keepsTheWrongLinkMessageWhenTurned() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://aukro.cz/napoveda.html"));
        // recreate() destroys and rebuilds the activity, as turning the device does; the latest
        // dialog is read afterwards, so the message must survive the rebuild.
        Robolectric.buildActivity(OfferViewActivity.class, intent).setup().recreate();

        assertNotNull(OfferScreenTestSupport.awaitText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "This link does not lead to an offer."));
    }

    @Test
    public void showsTheNextLinkedOfferAfterATurn() throws Exception {
        ActivityController<OfferViewActivity> screen = Robolectric.buildActivity(OfferViewActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://aukro.cz/przedmiot,telefon,nokia,5001.html")))
                .setup().recreate();
        // newIntent delivers the 5002 link to the rebuilt instance, and the title must switch to
        // that offer.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://aukro.cz/przedmiot,telefon,samsung,5002.html")));

        assertNotNull(OfferScreenTestSupport.awaitText(screen.get().getWindow().getDecorView(),
                "Mobilni telefon Samsung Galaxy S5 cerny"));
    }
}

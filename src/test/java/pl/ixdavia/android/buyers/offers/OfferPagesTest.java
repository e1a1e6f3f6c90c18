/*
 * Opens offer 5001 in OfferFragment inside the Host activity against the stub API server, then
 * follows each section to the page it opens. Overlay activities are built from the intent the host
 * started. Dialogs are taken from ShadowDialog, and navigation is read from the App's list of
 * recorded module calls. setUp signs in and registers the configs before each test, and tearDown
 * stops the server and resets the singletons after it. The DeviceWebView shadow lets the
 * description page's WebView start without a saved bundle.
 */
package pl.ixdavia.android.buyers.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cz.aukro.R;
import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.offers.parameters.UserDescriptionOverlayActivity;
import pl.ixdavia.android.buyers.offers.path.CategoriesPathOverlayActivity;
import stubs.server.ApiServer;

/**
 * The pages an offer opens from its sections: the seller's description, the category path, the
 * shipment terms, the seller's comments and terms, and a question to the seller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfferScreenTestSupport.App.class, shadows = OfferScreenTestSupport.DeviceWebView.class)
public class OfferPagesTest {

    private ApiServer server;
    private OfferScreenTestSupport.App app;
    /**
     * Set by openNokia and read by the tests for the activity's started intents.
     */
    private OfferScreenTestSupport.Host host;
    /**
     * The fragment's root view, set by openNokia; the tests find section views in it.
     */
    private View page;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 0);
        app = OfferScreenTestSupport.setUp(server);
    }

    @After
    public void stop() {
        OfferScreenTestSupport.tearDown(server);
    }

    /**
     * Every test calls this first. It builds the host, adds the fragment at once and waits for the
     * offer title, so the sections are filled before any of them is clicked.
     */
    private OfferFragment openNokia() throws Exception {
        host = Robolectric.buildActivity(OfferScreenTestSupport.Host.class).setup().get();
        OfferFragment fragment = new OfferFragment();
        fragment.setOfferData(new OfferItemBuilder("5001").build());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = fragment.getView();
        assertNotNull(OfferScreenTestSupport.awaitText(page, "Mobilni telefon Nokia 3310 modry"));
        return fragment;
    }

    /**
     * Idles the looper so a dialog opened by the last click is shown, and returns its decor view
     * for text searches. If no dialog was opened, the next line throws and the test fails.
     */
    private View latestDialog() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void descriptionOpensOnItsOwnPageAndSurvivesRecreation() throws Exception {
        openNokia();
        page.findViewById(R.id.description_toggle_button).performClick();
        // Overlays are not launched by themselves, so the intent is taken from the host's shadow
        // and the activity is built from it.
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<UserDescriptionOverlayActivity> overlay =
                Robolectric.buildActivity(UserDescriptionOverlayActivity.class, started).setup();
        assertEquals("5001", overlay.get().getOfferId());
        WebView web = (WebView) overlay.get().findViewById(R.id.web);
        assertEquals("<p>Novy telefon, baterie vydrzi tyden.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        // recreate destroys and rebuilds the overlay. The new WebView must load the same HTML, so
        // the description survives recreation.
        overlay.recreate();
        web = (WebView) overlay.get().findViewById(R.id.web);
        assertEquals("<p>Novy telefon, baterie vydrzi tyden.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void categoryPathOpensItsCategories() throws Exception {
        OfferFragment fragment = openNokia();
        // The menu item is fed to the fragment directly; true means the fragment handled it.
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(R.id.process_path_show)));
        Intent started = shadowOf(host).getNextStartedActivity();
        CategoriesPathOverlayActivity path = Robolectric.buildActivity(CategoriesPathOverlayActivity.class, started).setup().get();
        View shown = path.getWindow().getDecorView();

        assertNotNull(OfferScreenTestSupport.awaitText(shown, path.getString(R.string.category_path_root)));
        OfferScreenTestSupport.awaitText(shown, "Elektronika").performClick();
        // Each call on a module proxy records its method name. A category in the path must open
        // that category, and the last one must open an offer search.
        assertEquals("openCategory", last(app.navigation));
        OfferScreenTestSupport.awaitText(shown, "Mobilni telefony").performClick();
        assertEquals("openOfferSearch", last(app.navigation));
    }

    @Test
    public void shipmentTermsShowTheOffersShipments() throws Exception {
        openNokia();
        page.findViewById(R.id.section_shipment).performClick();
        // A click on the shipment section must open a dialog listing both carriers and the
        // dispatch time.
        View shown = latestDialog();
        assertNotNull(OfferScreenTestSupport.awaitText(shown, "Ceska posta"));
        assertNotNull(OfferScreenTestSupport.awaitText(shown, "Zasilkovna"));
        assertNotNull(OfferScreenTestSupport.awaitText(shown, "Ships within 24 hours"));
    }

    @Test
    public void sellersCommentsShowWhatBuyersWrote() throws Exception {
        openNokia();
        page.findViewById(R.id.positive_stat).performClick();
        assertNotNull(OfferScreenTestSupport.awaitText(latestDialog(), "Rychle dodani, doporucuji."));
    }

    @Test
    public void sellersTermsShowTheSellersRegulation() throws Exception {
        openNokia();
        View regulation = page.findViewById(R.id.regulation_view);
        // The regulation view gets its click listener only after some asynchronous work, so the
        // test polls up to 200 times at 50 ms, about ten seconds, before clicking.
        for (int i = 0; i < 200 && !regulation.hasOnClickListeners(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        regulation.performClick();
        assertNotNull(OfferScreenTestSupport.awaitText(latestDialog(),
                "Zbozi odesilame do 2 pracovnich dnu, vraceni do 14 dnu."));
    }

    @Test
    public void questionReachesTheSeller() throws Exception {
        openNokia();
        page.findViewById(R.id.offer_action_view).performClick();
        // Called for its idling and its showing check; the same dialog is then fetched as an
        // AlertDialog to reach its field and button.
        latestDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ask_seller_message)).setText("Je telefon odemceny?");
        // The positive button sends the typed question.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        List<JsonObject> messages = server.market().messages();
        // Sending is asynchronous, so the server's message list is polled for up to about ten
        // seconds.
        for (int i = 0; i < 200 && messages.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            messages = server.market().messages();
        }
        assertEquals(1, messages.size());
        assertEquals("5001", messages.get(0).get("offer").getAsString());
        assertEquals("Je telefon odemceny?", messages.get(0).get("text").getAsString());
        // The message must go to the seller of offer 5001 on the stub server.
        assertEquals("tech-shop", messages.get(0).get("to").getAsString());
    }

    /**
     * Returns the newest recorded call; an empty list would throw, but each use follows a click
     * that records one.
     */
    private static String last(List<String> calls) {
        return calls.get(calls.size() - 1);
    }
}

/*
 * Drives three older account screens under Robolectric against a local ApiServer. Before each test
 * it starts the server on a free port, signs the payment package's SignedInApp in to it and drops
 * all tracked events; after each test it stops the server. The observed test seeds the watched
 * list through the server first, then polls the list until its one row appears. The shopping and
 * sale tests click an entry and check the intent the screen records, without launching it.
 */
package pl.ixdavia.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.dordarex.android.tracker.dispatch.TrackerFacade;

import cz.aukro.R;

import stubs.server.ApiServer;

/** The older observed, shopping and sale screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = pl.ixdavia.payment.SignedInApp.class)
public class OldMyAllegroScreensTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server choose a free port, so server.url() is the only place the address
        // is known; sign-in has to come after start.
        server = ApiServer.start("127.0.0.1", 0);
        pl.ixdavia.payment.SignedInApp.signIn(server.url());
        // An empty lambda takes every tracked event, so nothing is dispatched during the tests.
        TrackerFacade.setTracker(event -> { });
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Puts the URI in as intent data and runs setup(), which takes the activity through create,
     * start and resume, so its views exist when the test looks them up.
     */
    private static <T extends Activity> T open(Class<T> type, String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).setData(Uri.parse(uri));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void observedListsTheWatchedOffers() throws Exception {
        // Adds offer 5001 to the watched list on the server before the screen is built, so the
        // screen's first fetch already contains it.
        pl.ixdavia.payment.SignedInApp.call(server.url(), "PUT", "/v1/allegro/my/watched", "{\"offers\":\"5001\"}");

        ObservedActivity activity = open(ObservedActivity.class, "pl.ixdavia://observed");
        final ListView list = (ListView) activity.findViewById(R.id.oldList);
        // The list fills asynchronously; await idles the main looper until exactly one row exists
        // or about ten seconds pass.
        assertTrue(SignedInApp.await(() -> list.getAdapter().getCount() == 1));
        assertEquals("Mobilni telefon Nokia 3310 modry", list.getAdapter().getItem(0));
    }

    @Test
    public void shoppingEntriesOpenTheirPages() {
        Activity activity = open(MyAllegroShoppingActivity.class, "pl.ixdavia://shopping");
        activity.findViewById(R.id.bought).performClick();
        // getNextStartedActivity returns only the recorded intent and nothing is launched, so the
        // test checks the target class and the page named by the action.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAllegroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MyAllegroPage.BOUGHT.name(), next.getAction());
    }

    @Test
    public void saleEntriesOpenTheirPages() {
        Activity activity = open(MyAllegroSaleActivity.class, "pl.ixdavia://sale");
        activity.findViewById(R.id.sellOngoing).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAllegroPage.SALE_ACTIVE.name(), next.getAction());
    }
}

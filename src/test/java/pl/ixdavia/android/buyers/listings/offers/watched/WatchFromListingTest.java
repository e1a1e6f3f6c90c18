/*
 * Signs in against a stub API server and runs WatchOfferTask for offer 5001, with two ImageViews
 * as its watch indicator. A latch waits for the listener's result. The test then checks the action
 * code, which icon is visible and the toast text. A fresh offer-details call then shows that the
 * server now has the offer watched.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pl.ixdavia.api.input.OfferDetailsInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.OfferDetailsMethod;
import pl.ixdavia.api.model.OfferDetails;
import pl.ixdavia.my.SignedInApp;
import stubs.server.ApiServer;

/**
 * Watching an offer from a listing row: the API replacement records it, the row's icon turns to
 * watched and a toast confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFromListingTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port, so parallel runs do not clash.
        server = ApiServer.start("127.0.0.1", 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void watchAddsTheOfferAndShowsIt() throws Exception {
        final ApiClient api = SignedInApp.signedIn(server, "jan.novak", "heslo123");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView unwatched = new ImageView(activity);
        ImageView watched = new ImageView(activity);
        final CountDownLatch done = new CountDownLatch(1);
        // A one-element array gives the listener lambda somewhere to write its result, since
        // captured locals must be effectively final.
        final int[] action = new int[1];

        // The task receives the client's execute as its call function, a Handler on the main
        // looper for UI updates, and the two icons as the watch indicator.
        WatchOfferTask task = new WatchOfferTask(api::execute, "5001", activity,
                new Handler(Looper.getMainLooper()), new WatchIndicator(unwatched, watched));
        task.setListener((offerId, result) -> {
            action[0] = result;
            done.countDown();
        });
        task.addToWatched();

        // await returns false after ten seconds without a result, which fails the test rather than
        // letting it hang.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The listener may fire before the UI work posted to the main looper has run, so idling
        // here lets the icon and toast checks see it.
        ShadowLooper.idleMainLooper();
        assertEquals(WatchAction.ACTION_ADD, action[0]);
        assertEquals(View.VISIBLE, watched.getVisibility());
        assertEquals(View.INVISIBLE, unwatched.getVisibility());
        assertEquals("Offer added to watched", ShadowToast.getTextOfLatestToast());
        OfferDetailsMethod details = new OfferDetailsMethod();
        details.setInput(new OfferDetailsInput("5001"));
        // A blocking details call reads the offer back from the server, showing the watch was
        // recorded there and not only on screen.
        assertTrue(((OfferDetails) api.executeBlocking(details)).isWatched());
    }
}

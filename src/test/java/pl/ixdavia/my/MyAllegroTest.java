/*
 * Opens the account screen's sections against a server that AppSession starts before each test and
 * stops after. Each test signs in, either as AppSession's default user or with the seller
 * credentials. open builds the account screen, clicks an entry, asserts which activity class it
 * started and builds that screen. assertShows waits until a given text appears. The watched test
 * first adds offer 5004 to the watched list through its own API client.
 */
package pl.ixdavia.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.method.AddOfferToWatchedMethod;
import pl.ixdavia.api.input.AddOfferToWatchedInput;
import pl.ixdavia.login.AppSession;
import stubs.server.ApiServer;

/**
 * My account: its sections open the bought, sold and watched lists and the billing, which the API
 * replacement computes for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAllegroTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = AppSession.startServer();
    }

    @After
    public void stop() {
        AppSession.stop(server);
    }

    /** Opens my account, taps a section's entry and opens the screen that it starts. */
    private static <T extends Activity> T open(int entry, Class<T> screen) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAllegroActivity.class)
                .setAction(MyAllegroPage.NONE.name()).setData(Uri.parse("pl.ixdavia://myAllegro?"));
        MyAllegroActivity account = Robolectric.buildActivity(MyAllegroActivity.class, intent).setup().get();
        account.findViewById(entry).performClick();
        // The class is checked before the screen is built, so a wrong entry fails with both class
        // names.
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen comes back already set up, and its data loads asynchronously.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static Activity openList(int entry) throws Exception {
        // The bought, sold and watched entries all open the same listing class, and they differ by
        // the started intent.
        return open(entry, MyAllegroListingActivity.class);
    }

    private static void assertShows(final Activity activity, final String text) throws Exception {
        // Polls until the text is shown. On failure, the message holds the dump of the window's
        // views.
        assertTrue(AppSession.dump(activity.getWindow().getDecorView()), SignedInApp.await(() -> AppSession.shows(activity.getWindow().getDecorView(), text)));
    }

    @Test
    public void boughtAndSoldOffers() throws Exception {
        AppSession.signIn();
        assertShows(openList(R.id.bought), "Bezecke boty Adidas vel. 40");
        // A second sign-in within the same test switches to the seller before the sold list opens.
        AppSession.signIn("tech-shop", "obchod456");
        assertShows(openList(R.id.sold), "Sada sroubovaku 12 dilu");
    }

    @Test
    public void billingShowsTheAccountBalance() throws Exception {
        AppSession.signIn("tech-shop", "obchod456");
        // The balance appears formatted with two decimals.
        assertShows(open(R.id.userBilling, MyBillingActivity.class), "1250.00");
    }

    @Test
    public void watchedOffers() throws Exception {
        AppSession.signIn();
        AddOfferToWatchedMethod watch = new AddOfferToWatchedMethod();
        watch.setInput(new AddOfferToWatchedInput(new String[] {"5004"}));
        // The blocking call finishes before the watched list opens, so the list includes offer
        // 5004.
        new ApiClientFactory().createApiClient(RuntimeEnvironment.getApplication()).executeBlocking(watch);
        assertShows(openList(R.id.observedOngoing), "Notebook Acer Aspire 15 novy");
    }

    /** My shopping's "Comments received" opens the comments that others gave the user. */
    @Test
    public void commentsReceived() throws Exception {
        AppSession.signIn("tech-shop", "obchod456");
        // The comments screen lives in the comments package, hence the qualified class name.
        assertShows(open(R.id.commentsReceived, pl.ixdavia.my.comments.MyCommentsActivity.class),
                "Rychle dodani, doporucuji.");
    }
}

/*
 * Opens the account screen on a tablet in landscape (sw720dp-land). AppSession starts a server and
 * signs in its default user before the test, and stops it after. The test waits for the
 * InfoFragment to be added, then clicks the bought entry. The bought offer's title must then
 * appear in the same window, so the page opens inside this activity rather than as a new screen.
 */
package pl.ixdavia.my;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cz.aukro.R;
import pl.ixdavia.login.AppSession;
import stubs.server.ApiServer;

/**
 * My account on a tablet: the sections, the info pane and the chosen page side by side, the
 * bought offers coming from the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class MyAllegroPanesTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = AppSession.startServer();
        AppSession.signIn();
    }

    @After
    public void stop() {
        AppSession.stop(server);
    }

    @Test
    public void boughtOffersOpenBesideTheSections() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAllegroActivity.class)
                .setAction(MyAllegroPage.NONE.name()).setData(Uri.parse("pl.ixdavia://myAllegro?"));
        final MyAllegroActivity activity = Robolectric.buildActivity(MyAllegroActivity.class, intent).setup().get();
        // Fragments are added asynchronously, so the test polls until one of them is an
        // InfoFragment.
        assertTrue(SignedInApp.await(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof InfoFragment)));
        // The pane with the bought entry exists once the info pane is shown, so the click follows
        // the wait.
        activity.findViewById(R.id.bought).performClick();
        // The view dump is the failure message, so a missing title shows what the window held.
        assertTrue(AppSession.dump(activity.getWindow().getDecorView()), SignedInApp.await(() -> AppSession.shows(
                activity.getWindow().getDecorView(), "Bezecke boty Adidas vel. 40")));
    }
}

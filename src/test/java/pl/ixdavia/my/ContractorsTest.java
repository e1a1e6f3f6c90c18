/*
 * Checks the contractors list and one contractor's data on the older screens, with OldScreensApp
 * as the application. Before each test a server starts on loopback and the seller account signs
 * in. The first test waits for the single contractor of offer 5006, clicks it and builds the data
 * screen from the started intent. It then checks the title and details. The second test delivers
 * the same link again to a stopped screen and expects one fragment.
 */
package pl.ixdavia.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cz.aukro.R;

import pl.ixdavia.user.OldScreensApp;
import stubs.server.ApiServer;

/** A seller's contractors of one offer, and one contractor's data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OldScreensApp.class)
public class ContractorsTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port.
        server = ApiServer.start("127.0.0.1", 0);
        // The sign-in comes before any screen opens, so the list's request goes out as the seller.
        SignedInApp.signIn(server, "tech-shop", "obchod456");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theBuyersAreListedAndOneOpensWithItsData() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractorsListActivity.class)
                .setData(Uri.parse("pl.ixdavia://contractorsList?param=5006"));
        ContractorsListActivity activity = Robolectric.buildActivity(ContractorsListActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.oldList);
        // The list fills asynchronously, so the test waits until its single row is there.
        assertTrue(SignedInApp.await(() -> list.getAdapter().getCount() == 1));
        // Each item is the contractor's login as a plain string.
        assertEquals("jan.novak", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        ContractorDataActivity data = Robolectric.buildActivity(ContractorDataActivity.class, next).setup().get();
        assertEquals("jan.novak", ((TextView) data.findViewById(R.id.oldDetailsTitle)).getText().toString());
        // Both details lines are in one text view, separated by a newline.
        assertEquals("E-mail: jan.novak@example.com\nItems bought: 1",
                ((TextView) data.findViewById(R.id.oldDetails)).getText().toString());
    }

    @Test
    public void aLinkReachingTheLeftListShowsItOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractorsListActivity.class)
                .setData(Uri.parse("pl.ixdavia://contractorsList?param=5006"));
        ActivityController<ContractorsListActivity> controller =
                Robolectric.buildActivity(ContractorsListActivity.class, intent).setup().pause().stop();
        controller.newIntent(intent).restart().resume();
        // Exactly one fragment shows that the second delivery did not add another list.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}

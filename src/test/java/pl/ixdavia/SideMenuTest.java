/*
 * A local API server runs on the fixed port 8089 around each test. The launcher activity is built
 * from the package manager's launch intent, tracking is sent into a list, and after each menu
 * click the started activity's class and the last tracked event's category and label are compared
 * with that entry's expected values.
 */
package pl.ixdavia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.categories.CategoriesActivity;
import pl.ixdavia.login.LoginOverlayActivity;
import pl.ixdavia.my.MyAllegroActivity;
import pl.ixdavia.search.SearchActivity;
import pl.ixdavia.settings.SettingsActivity;
import stubs.server.ApiServer;

/**
 * The launcher's side menu (signed out): each entry opens its screen and sends its drawer click
 * event; the action bar's search opens the search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 8089);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void entriesAndSearchOpenTheirScreens() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Allegro activity = Robolectric.buildActivity(Allegro.class, launcher).setup().get();
        List<TrackEvent> tracked = new ArrayList<>();
        // The tracker is replaced after setup, so events sent while the activity started do not
        // enter the list.
        TrackerFacade.setTracker(tracked::add);
        ListView menu = (ListView) activity.findViewById(cz.aukro.R.id.mainMenuList);
        ShadowActivity shadow = shadowOf(activity);
        // screens and labels are parallel arrays indexed by menu position, and the count assertion
        // ties their length to the adapter's item count.
        Class<?>[] screens = {Allegro.class, CategoriesActivity.class, MyAllegroActivity.class,
                SettingsActivity.class, LoginOverlayActivity.class};
        String[] labels = {"HomeScreen", "Categories", "MyAccount", "Settings", "LogIn"};
        assertEquals(screens.length, menu.getAdapter().getCount());

        for (int i = 0; i < screens.length; i++) {
            menu.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            // Only the newest event is checked, so a click may track other events too as long as
            // the drawer event comes last.
            TrackEvent event = tracked.get(tracked.size() - 1);
            assertEquals("Drawer", event.getCategory());
            assertEquals(labels[i], event.getLabel());
        }

        // clickMenuItem fires the options menu item with this id, as a tap on the action bar
        // would.
        shadow.clickMenuItem(cz.aukro.R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks that MainNavigationDrawer lists a menu's entries, runs the clicked one and relabels the
 * list on a login event. TwoEntryMenu records which entry's action ran and labels its second entry
 * by its loggedIn flag. The drawer is built over the activity_base layout and fills mainMenuList
 * from a MenuDataSource over the menu. The test clicks entry 1 and checks that its action ran and
 * that canGoBack is true. It then sets the flag and sends LOGGED_IN, and the second entry must
 * read "Log out".
 */
package pl.ixdavia.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.BaseMenu;
import pl.ixdavia.MenuDataSource;
import pl.ixdavia.android.common.base.module.listener.ModuleEventListener;
import pl.ixdavia.android.common.base.module.model.LoginState;

@RunWith(RobolectricTestRunner.class)
public class MainNavigationDrawerTest {

    static final class TwoEntryMenu extends BaseMenu {
        final List<MenuEntry> entries = new ArrayList<>();
        /**
         * Each action appends its tag here, so the test reads which entry ran and in what order.
         */
        final List<String> ran = new ArrayList<>();
        boolean loggedIn;

        TwoEntryMenu(Activity activity) {
            super(activity);
            // buildMenu runs after the super call, so entries exist before a drawer asks for them.
            buildMenu();
        }

        @Override
        public void buildMenu() {
            // Cleared first, so a rebuild replaces the two entries instead of adding two more.
            entries.clear();
            entries.add(new MenuEntry("Home", -1, () -> ran.add("home")));
            // The label is chosen at build time, so changing loggedIn alone changes nothing until
            // buildMenu runs again.
            entries.add(new MenuEntry(loggedIn ? "Log out" : "Log in", -1, () -> ran.add("login")));
        }

        @Override
        public List<MenuEntry> getMenuItems() {
            return entries;
        }

        @Override
        public void setListener(ModuleEventListener listener) {
        }
    }

    @Test
    public void listsTheMenuRunsTheClickedEntryAndRebuildsOnLoginChange() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The layout is set before the drawer is made, so its list exists when the drawer fills
        // it.
        activity.setContentView(cz.aukro.R.layout.activity_base);
        TwoEntryMenu menu = new TwoEntryMenu(activity);
        MainNavigationDrawer drawer = new MainNavigationDrawer(activity, new MenuDataSource(menu));
        ListView list = (ListView) activity.findViewById(cz.aukro.R.id.mainMenuList);

        assertEquals(2, list.getAdapter().getCount());
        // Position and id 1 are the second entry, the login one.
        list.performItemClick(null, 1, 1);
        assertEquals("login", menu.ran.get(0));
        assertTrue(drawer.canGoBack());

        menu.loggedIn = true;
        // The new label appears only after this event, so the event is what rebuilds the menu.
        drawer.onEvent(LoginState.LOGGED_IN);
        assertEquals("Log out", ((MenuEntry) list.getAdapter().getItem(1)).getName().toString());
    }
}

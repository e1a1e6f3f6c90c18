/*
 * Runs two signed-in home scenarios against the API replacement. The first signs in and watches an
 * offer through the API before launch, checks that the watched section shows it, then signs out
 * from the menu's last entry. The second signs in through the login overlay the menu opens, hands
 * its result back to the paused home screen and resumes it to find the bought offers. Login state
 * lives in LoginStateStore, which is cleared after each test.
 */
package pl.ixdavia.android.buyers.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import pl.ixdavia.Allegro;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.api.input.AddOfferToWatchedInput;
import pl.ixdavia.api.method.AddOfferToWatchedMethod;
import pl.ixdavia.auth.AccountManager;
import pl.ixdavia.login.LoginOverlayActivity;
import pl.ixdavia.menu.MenuEntry;
import stubs.server.ApiServer;

/**
 * The home screen of a signed-in user: the sign-in prompt is hidden and the watched offers'
 * section shows what the user watches on the API replacement; the side menu's sign-out entry
 * signs out and opens the home screen anew.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSignedInTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // The fixed port matches the app's address setting, so sign-in, watching and the home
        // loads all reach this server.
        server = ApiServer.start("127.0.0.1", 8089);
    }

    @After
    public void stop() {
        // LoginStateStore is reached through getInstance, so its state would otherwise carry over
        // into later tests in the same process. It is cleared before the server stops.
        LoginStateStore.getInstance().clearLoginState();
        server.stop();
    }

    @Test
    public void showsTheWatchedOffersAndSignsOutFromTheMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signing in before launch makes the home screen start in its signed-in form.
        new AccountManager(app).login(app, "jan.novak", "heslo123", true);
        // Watching offer "5002" through a blocking API call means the server already lists it when
        // the home screen loads.
        AddOfferToWatchedMethod watch = new AddOfferToWatchedMethod();
        watch.setInput(new AddOfferToWatchedInput(new String[]{"5002"}));
        new ApiClientFactory().createApiClient(app).executeBlocking(watch);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Allegro activity = Robolectric.buildActivity(Allegro.class, launcher).setup().get();
        // The section view is looked up once. The loop below checks its children as they are
        // filled in.
        View watched = activity.findViewById(cz.aukro.R.id.offers_section_watched);
        boolean shown = false;
        // Polls at most 100 rounds of 50 ms, about 5 s.
        for (int i = 0; i < 100 && !shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shows(watched, "Mobilni telefon Samsung Galaxy S5 cerny");
        }
        assertTrue(shown);
        assertEquals(View.VISIBLE, watched.getVisibility());
        assertEquals(View.GONE, activity.findViewById(HomeViewIds.LOGIN_PROMPT).getVisibility());

        // The side menu's last entry signs out and opens the home screen anew.
        ListView menu = (ListView) activity.findViewById(cz.aukro.R.id.mainMenuList);
        // The last entry is at count − 1. Here it is sign-out, and after sign-out it becomes
        // sign-in.
        int last = menu.getAdapter().getCount() - 1;
        // The click is passed with no view, and the same index as both position and id.
        menu.performItemClick(null, last, last);
        assertFalse(LoginStateStore.getInstance().isLoggedIn());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Allegro.class.getName(), home.getComponent().getClassName());
        // The home screen is reopened in a new task.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The last entry now reads the sign-in text, so the menu was rebuilt for the signed-out
        // state.
        assertEquals(activity.getString(cz.aukro.R.string.loginNow),
                ((MenuEntry) menu.getAdapter().getItem(last)).getName().toString());
    }

    /** Signing in from the side menu of a signed-out home: back on it, the bought offers and a log-out entry. */
    @Test
    public void signingInFromTheMenuShowsTheSignedInHome() throws Exception {
        // Starts signed out, because the previous test's login state is cleared in the teardown.
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Allegro> home = Robolectric.buildActivity(Allegro.class, launcher).setup();
        Allegro activity = home.get();
        ListView menu = (ListView) activity.findViewById(cz.aukro.R.id.mainMenuList);
        int last = menu.getAdapter().getCount() - 1;
        // When signed out, the last menu entry starts the login overlay instead of signing out.
        menu.performItemClick(null, last, last);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginOverlayActivity.class.getName(), login.getComponent().getClassName());
        // Home is paused and stopped, as it would be while the overlay covers it.
        home.pause().stop();

        // The overlay is built from the exact intent the home screen started, so the result can be
        // matched back to it.
        LoginOverlayActivity overlay = Robolectric.buildActivity(LoginOverlayActivity.class, login).setup().get();
        ((EditText) overlay.findViewById(cz.aukro.R.id.user)).setText("jan.novak");
        ((EditText) overlay.findViewById(cz.aukro.R.id.password)).setText("heslo123");
        overlay.findViewById(cz.aukro.R.id.login).performClick();
        // Sign-in runs against the server. The loop waits at most 200 rounds of 50 ms, about 10 s,
        // for the overlay to finish.
        for (int i = 0; i < 200 && !overlay.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(overlay.isFinishing());
        // The test hands the overlay's result code to home for the login intent, with no data,
        // then brings home back through restart, start and resume.
        shadowOf(activity).receiveResult(login, shadowOf(overlay).getResultCode(), null);
        home.restart().start().resume();

        View bought = activity.findViewById(cz.aukro.R.id.offers_section_bought);
        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // The bought section is filled only after the restored home screen loads for the
            // signed-in user.
            shown = shows(bought, "Sada sroubovaku 12 dilu");
        }
        assertTrue(shown);
        assertEquals(View.VISIBLE, bought.getVisibility());
        assertEquals(View.GONE, activity.findViewById(HomeViewIds.LOGIN_PROMPT).getVisibility());
        // The last menu entry now names the signed-in user.
        assertTrue(((MenuEntry) menu.getAdapter().getItem(last)).getName().toString().contains("jan.novak"));
    }

    /**
     * Depth-first search that returns true at the first TextView with exactly the given text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Signs in through the login screen and the login overlay, then signs out, against an API server
 * that AppSession starts before each test and stops after it. The helper enter fills the user and
 * password fields and clicks the login button. Sign-in finishes asynchronously, so each check
 * polls with SignedInApp.await before it asserts. The third test opens three listing screens from
 * one intent. The first, signed out, launches the overlay. The second, signed in, has the side
 * menu whose account entry signs out. The third, signed out again, launches the overlay once more.
 */
package pl.ixdavia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cz.aukro.R;
import pl.ixdavia.my.MyAllegroListingActivity;
import pl.ixdavia.my.SignedInApp;
import pl.ixdavia.util.ActivityUtils;
import stubs.server.ApiServer;

/**
 * Sign in and out against the API replacement: the login screen runs the action it was handed,
 * the login overlay that a signed-out listing opens signs in and the listing loads once the
 * login state broadcast arrives, and signing out ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set in start and handed back to AppSession.stop, so each test gets its own server.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = AppSession.startServer();
    }

    @After
    public void stop() {
        AppSession.stop(server);
    }

    /** What the widget hands the login screen: open the bought offers after the login. */
    static final class OpenBought extends LoginSuccessCallback {
        @Override
        public void onAction(Activity activity) {
            // Carries the same data URI that the third test opens the listing with, so the started
            // screen is the bought offers listing.
            activity.startActivity(new Intent(activity, MyAllegroListingActivity.class)
                    .setData(Uri.parse("pl.ixdavia://myAllegroListing?listingType=BOUGHT")));
        }
    }

    /**
     * Works on any activity whose layout has the user, password and login ids, so the login screen
     * and the overlay both use it. Both fields are filled before the click.
     */
    private static void enter(Activity activity, String login, String password) {
        ((EditText) activity.findViewById(R.id.user)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void loginScreenSignsInAndRunsItsSuccessAction() throws Exception {
        // The success action travels as the "loginSuccessfulRunnable" extra. It shows up only as a
        // started activity once its onAction has run.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .setData(Uri.parse("pl.ixdavia://login?")).putExtra("loginSuccessfulRunnable", new OpenBought());
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        enter(activity, "jan.novak", "heslo123");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity in the next
        // assertion can still take it.
        assertTrue(SignedInApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(MyAllegroListingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The session is checked after the success action ran, so the sign-in has completed by
        // then.
        assertTrue(ActivityUtils.isLoggedIn(activity));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A refused login is seen as a dialog. The test waits for it before checking the session,
        // so that check follows the server's answer.
        enter(activity, "jan.novak", "spatne");
        assertTrue(SignedInApp.await(() -> ShadowDialog.getLatestDialog() != null));
        assertFalse(ActivityUtils.isLoggedIn(activity));
    }

    @Test
    public void signedOutListingSignsInThroughTheOverlayThenShowsTheBoughtOffers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAllegroListingActivity.class)
                .setData(Uri.parse("pl.ixdavia://myAllegroListing?listingType=BOUGHT"));
        final MyAllegroListingActivity listing = Robolectric.buildActivity(MyAllegroListingActivity.class, intent)
                .setup().get();
        // The listing, opened signed out, starts the overlay during setup, so its intent is
        // already queued here.
        Intent overlayIntent = shadowOf(listing).getNextStartedActivity();
        assertEquals(LoginOverlayActivity.class.getName(), overlayIntent.getComponent().getClassName());

        // The overlay is built from the very intent the listing started, extras included.
        LoginOverlayActivity overlay = Robolectric.buildActivity(LoginOverlayActivity.class, overlayIntent)
                .setup().get();
        enter(overlay, "jan.novak", "heslo123");
        // Waits for a bought offer's title in the first listing's own view tree. That shows the
        // listing loaded after the login without being rebuilt.
        assertTrue(SignedInApp.await(() -> AppSession.shows(listing.getWindow().getDecorView(),
                "Sada sroubovaku 12 dilu")));
        // The overlay finishes on success, and its result code is read only after that.
        assertTrue(SignedInApp.await(overlay::isFinishing));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(overlay).getResultCode());

        // sign out from the side menu of a screen opened signed in
        MyAllegroListingActivity signedIn = Robolectric.buildActivity(MyAllegroListingActivity.class, intent)
                .setup().get();
        // This second listing is opened while signed in, so its side menu has the account entry.
        ListView menu = (ListView) signedIn.findViewById(R.id.mainMenuList);
        // The entry is found by its rendered text, which contains the signed-in login. If several
        // rows match, the loop keeps the last one.
        int logout = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (AppSession.dump(menu.getAdapter().getView(i, null, menu)).contains("jan.novak")) {
                logout = i;
            }
        }
        // The adapter's view for that position is passed as the clicked row, with the position
        // also used as the id.
        menu.performItemClick(menu.getAdapter().getView(logout, null, menu), logout, logout);
        // The session is read through the first listing, because signing out ends it for the whole
        // app, not just for the screen that clicked.
        assertFalse(ActivityUtils.isLoggedIn(listing));
        // A third listing, opened signed out, should start the overlay again. No controller is
        // kept, so the started intent is read from the application's shadow.
        Robolectric.buildActivity(MyAllegroListingActivity.class, intent).setup();
        assertEquals(LoginOverlayActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

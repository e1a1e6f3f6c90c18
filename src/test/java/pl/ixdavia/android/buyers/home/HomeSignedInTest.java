package pl.ixdavia.android.buyers.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.ixdavia.Allegro;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.LoginStateStore;
import pl.ixdavia.api.input.AddOfferToWatchedInput;
import pl.ixdavia.api.method.AddOfferToWatchedMethod;
import pl.ixdavia.auth.AccountManager2;
import stubs.server.ApiServer;

/**
 * The home screen of a signed-in user: the sign-in prompt is hidden and the watched offers'
 * section shows what the user watches on the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSignedInTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("127.0.0.1", 8089);
    }

    @After
    public void stop() {
        LoginStateStore.getInstance().clearLoginState();
        server.stop();
    }

    @Test
    public void showsTheWatchedOffers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AccountManager2(app).login(app, "jan.novak", "heslo123", true);
        AddOfferToWatchedMethod watch = new AddOfferToWatchedMethod();
        watch.setInput(new AddOfferToWatchedInput(new String[]{"5002"}));
        new ApiClientFactory().createApiClient(app).executeBlocking(watch);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Allegro activity = Robolectric.buildActivity(Allegro.class, launcher).setup().get();
        View watched = activity.findViewById(cz.aukro.R.id.offers_section_watched);
        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shows(watched, "Mobilni telefon Samsung Galaxy S5 cerny");
        }
        assertTrue(shown);
        assertEquals(View.VISIBLE, watched.getVisibility());
        assertEquals(View.GONE, activity.findViewById(HomeViewIds.LOGIN_PROMPT).getVisibility());
    }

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

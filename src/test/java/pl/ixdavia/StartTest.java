/*
 * Launches the app the way the device launcher would, then waits until the home screen shows a
 * bargain served by the local API replacement. A fresh server is started before the test and
 * stopped after it. The test resolves the package's launch intent, builds the activity from it and
 * polls the view tree until the expected bargain title appears.
 */
package pl.ixdavia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import stubs.server.ApiServer;

/**
 * The start: the manifest's Application and launcher activity open the home screen, whose
 * bargains come from the API replacement at the address that the app's setting names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // The fixed port is needed because the app finds the server through the address in its own
        // setting, not through this object.
        server = ApiServer.start("127.0.0.1", 8089);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void launcherShowsTheHomeScreenWithBargainsFromTheServer() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms that the Application class named in the manifest is the one in use.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AllegroApplication);
        Allegro activity = Robolectric.buildActivity(Allegro.class, launcher).setup().get();
        boolean shown = false;
        // Polls at most 400 rounds of 50 ms, about 20 s. Each round idles the main looper so that
        // results posted by background loads reach the views.
        for (int i = 0; i < 400 && !shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shows(activity.getWindow().getDecorView(), "Mobilni telefon Nokia 3310 modry");
        }
        assertTrue(shown);
    }

    /**
     * Searches the tree depth first and returns true at the first TextView whose text matches
     * exactly. contentEquals compares characters, so styled CharSequence text still matches.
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

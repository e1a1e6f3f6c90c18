/*
 * Launches the app against the API replacement, which reports this version as older than its
 * minimum. The test waits for the update dialog, checks its message and the outdated mark saved in
 * preferences. It then presses the positive button and expects a store intent and a finishing
 * activity.
 */
package pl.ixdavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ApiServer;

/**
 * The daily update check on the launcher: the API replacement says that this version (older than
 * its minimum) is outdated, the screen shows its message, and "fetch" opens the store page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // The fixed port matches the address the app's setting names, so the launcher's update
        // check reaches this server.
        server = ApiServer.start("127.0.0.1", 8089);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void outdatedVersionIsOfferedTheStore() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Allegro activity = Robolectric.buildActivity(Allegro.class, launcher).setup().get();
        // Waits at most 100 rounds of 50 ms, about 5 s. getLatestDialog stays null until a dialog
        // has been shown.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("Version 4.2.0 is available",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The outdated state is read back from a new UpdateInfoPreferences, so it must have been
        // saved, not just held by the screen.
        assertTrue(new UpdateInfoPreferences(activity).isOutdatedForCurrentVersion());

        // Idling after the click lets the button's handler run before the started intent and the
        // finishing state are checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=cz.aukro", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }
}

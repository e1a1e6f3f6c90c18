/*
 * Opens the settings list, clicks its first row and checks that it is the factory reset entry. It
 * then checks that a confirmation dialog appears. Confirming the dialog must start another
 * activity and close the dialog.
 */
package pl.ixdavia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cz.aukro.R;

/**
 * Factory reset from the settings list: it asks first, then runs the reset and opens the home
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetTest {

    @Test
    public void confirmedResetGoesHome() throws Exception {
        SettingsHdActivity activity = Robolectric.buildActivity(SettingsHdActivity.class).setup().get();
        // Runs whatever setup posted to the main looper, so the list is filled before its first
        // row is read.
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) activity.findViewById(R.id.settingsList);
        assertEquals(activity.getString(R.string.factoryReset),
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());

        // Builds a fresh view for row 0 and clicks it with position 0 and id 0. The settings list
        // handles a click by its position.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
        // The cast succeeds only if the confirmation is a support AlertDialog, which is what the
        // button lookup below needs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.factoryResetConfirmation),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Only checks that some activity was started after confirming. It does not check which
        // one.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }
}

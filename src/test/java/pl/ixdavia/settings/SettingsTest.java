/*
 * Runs the settings screens against a local API server that is started and stopped around every
 * test. Rows are found by their BaseSetting action through the SettingsAdapter, so the tests do
 * not depend on row text. The tests click rows and confirm dialogs, sending broadcasts where
 * needed. They then check what was started, shown or rebuilt. A changed row is detected by
 * comparing object identity before and after an event, not by comparing content.
 */
package pl.ixdavia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cz.aukro.R;
import pl.ixdavia.AboutActivity;
import pl.ixdavia.gcm.GcmPreferences;
import pl.ixdavia.login.AppSession;
import pl.ixdavia.login.LoginStateBroadcasts;
import pl.ixdavia.my.SignedInApp;
import pl.ixdavia.settings.items.BaseSetting;
import pl.ixdavia.settings.items.SettingAction;
import stubs.server.ApiServer;

/**
 * Settings: the list, clearing the recent offers, the list rebuilt on a login broadcast, the about
 * screen and the licences page; push
 * settings: turning push on registers the device with the API replacement and lists its topics,
 * and a registration broadcast reloads them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * One server per test. It is created in start and stopped in stop, so tests share no server
     * state.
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

    /**
     * Gets the setting model behind a row. The adapter must be a SettingsAdapter or the cast
     * fails.
     */
    private static BaseSetting item(ListView list, int position) {
        return ((SettingsAdapter) list.getAdapter()).getItemAt(position);
    }

    @Test
    public void clearsTheRecentOffersAndRebuildsTheListOnLogin() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.settingsList);
        // Row 1 must be the reset-recent-offers entry, because the click below goes by position.
        assertEquals(SettingAction.RESET_RECENT_OFFERS, item(list, 1).getAction());

        // Clicks row 1 with position 1 and id 1, which shows the confirmation dialog once the
        // looper idles.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.clearRecentOffersConfirmation),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Keeps the current row 0 object. Once the logged-in broadcast is handled, the rebuilt
        // list holds a new instance at that position. assertNotSame checks identity, so equal
        // content still passes.
        BaseSetting before = item(list, 0);
        LoginStateBroadcasts.sendLoggedIn(activity);
        ShadowLooper.idleMainLooper();
        assertNotSame(before, item(list, 0));
    }

    /** About opens the about screen; Open source licences shows the bundled licences page. */
    @Test
    public void aboutAndLicencesShowTheirPages() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.settingsList);
        // Walks every row and clicks only the about and licences entries, in list order. The about
        // entry starts an activity and the licences entry shows a dialog, so one loop drives both.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item(list, i).getAction() == SettingAction.ABOUT || item(list, i).getAction() == SettingAction.LICENSES) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // getNextStartedActivity takes the oldest recorded start, which here is the about screen.
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Builds the about screen from the recorded intent, so it receives exactly what the
        // settings screen sent.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertTrue(AppSession.shows(screen.getWindow().getDecorView(), activity.getString(R.string.about_title)));

        // Idling the looper makes the licences dialog the latest dialog before its web view is
        // looked up.
        ShadowLooper.idleMainLooper();
        WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.licencesWebView);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/licenses.html", url);
        try (InputStream in = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Retrofit 1.9.0"));
        }
    }

    @Test
    public void pushTurnedOnListsTheServersTopics() throws Exception {
        // Push settings are opened with a session signed in through AppSession.
        AppSession.signIn();
        // the device has Play services
        android.content.pm.PackageInfo playServices = new android.content.pm.PackageInfo();
        // Registers a package under the Play services name with the shadow package manager, so the
        // app sees Play services as installed. Only the package name and application info are
        // filled in.
        playServices.packageName = "com.google.android.gms";
        playServices.applicationInfo = new android.content.pm.ApplicationInfo();
        playServices.applicationInfo.packageName = playServices.packageName;
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        PushSettingsActivity activity = Robolectric.buildActivity(PushSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PushSettingsActivity.class)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.settingsList);
        // Row 0 must be the push master switch, because the click below uses position 0.
        assertEquals(SettingAction.PUSH_MASTER_SWITCH, item(list, 0).getAction());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Polls until a device id is stored in GcmPreferences and the list has a second row that
        // is enabled. A second row means the server's topics have been added after the switch.
        assertTrue(SignedInApp.await(() -> new GcmPreferences(activity).hasDeviceId() && list.getAdapter().getCount() > 1
                && item(list, 1).isEnabled()));

        // the finished registration announces itself; a later one reloads the topics
        assertTrue(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "pl.ixdavia.comm.MobiusSessionHandler.GCM_REGISTRATION_COMPLETED_RECEIVER".equals(i.getAction())));
        // Keeps row 1 and then sends the registration-completed action again. The wait passes only
        // when row 1 becomes a new object, which means the topics were reloaded.
        BaseSetting before = item(list, 1);
        activity.sendBroadcast(new Intent("pl.ixdavia.comm.MobiusSessionHandler.GCM_REGISTRATION_COMPLETED_RECEIVER"));
        assertTrue(SignedInApp.await(() -> item(list, 1) != before));
    }
}

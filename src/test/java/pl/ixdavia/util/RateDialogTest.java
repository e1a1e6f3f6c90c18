/*
 * Two Robolectric tests of the rate-the-app prompt. The first clicks the positive button of
 * RateDialog and expects the store page for the app's package to open, the dialog to finish and
 * RatePreferences to record it as shown. The second reads the run counter that the Application
 * wrote on startup, checks that AppNavigator.openAccount offers nothing at one run, then writes
 * ten runs and an eight-day-old first run straight into the "rate preferences" file and expects
 * RateDialog to start.
 */
package pl.ixdavia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cz.aukro.R;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.TrackerConfig;
import pl.ixdavia.android.common.analytics.TrackerConfigBuilder;
import pl.ixdavia.android.common.analytics.TrackerType;
import pl.ixdavia.android.common.analytics.UserInfoListener;
import pl.ixdavia.routing.AppNavigator;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void rateOpensTheStorePageAndStopsOfferingTheDialog() {
        // AnalyticsManager is set up before the dialog is built: a listener reports a signed-out
        // user, and TUNE is the only tracker.
        AnalyticsManager.init(RuntimeEnvironment.getApplication(), new TrackerConfig(new TrackerConfigBuilder()
                .setAnalyticsCode("code").setDeviceId("dev").setDeviceDensity("hdpi").setDeviceModel("m")
                .setSdkVersion("35").setPackageName("cz.aukro").setTablet(false).setTrackingEnabled(true)
                .setUserInfoListener(new UserInfoListener() {
                    @Override public boolean isLoggedIn() { return false; }
                    @Override public String getUserId() { return null; }
                })), new TrackerType[]{TrackerType.TUNE});

        final RateDialog dialog = Robolectric.buildActivity(RateDialog.class).setup().get();
        dialog.findViewById(R.id.positiveRateButton).performClick();

        final Intent store = Shadows.shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI ends with the app's package id.
        assertEquals("market://details?id=cz.aukro", store.getDataString());
        assertTrue(dialog.isFinishing());
        // A fresh RatePreferences reads back the flag the click stored, so the dialog is not
        // offered again.
        assertTrue(new RatePreferences(dialog).wasDialogShown());
    }

    @Test
    public void offeredOnceTheAppWasUsedLongEnough() {
        // The Application recorded this first run.
        RateCounterPreferences runs = new RateCounterPreferences(RuntimeEnvironment.getApplication());
        // The count is 1 because the Application counted this run when Robolectric created it.
        assertEquals(1, runs.getRunCount());
        assertTrue(runs.getFirstRunDate() > 0);

        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator().openAccount(activity);
        // With one run and today's first-run date the thresholds are not met, so nothing at all is
        // started.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // Ten runs over eight days.
        activity.getSharedPreferences("rate preferences", Context.MODE_PRIVATE).edit()
                .putLong("first run date", System.currentTimeMillis() - 8 * 86400000L)
                .putInt("number of runs", 10).commit();
        // commit() writes the values before this call; 8 * 86400000 ms is eight days back, and
        // with ten runs RateDialog is the next activity started.
        new AppNavigator().openAccount(activity);
        assertEquals(RateDialog.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

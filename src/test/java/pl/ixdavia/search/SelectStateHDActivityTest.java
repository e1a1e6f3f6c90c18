/*
 * Builds the state picker from an intent holding parallel id and name arrays, with the selected id
 * in its data URI. It checks which row is checked, taps another row and reads the result the
 * picker set. Analytics is set up first with a minimal tracker config.
 */
package pl.ixdavia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.TrackerConfig;
import pl.ixdavia.android.common.analytics.TrackerConfigBuilder;
import pl.ixdavia.android.common.analytics.TrackerType;
import pl.ixdavia.android.common.analytics.UserInfoListener;

/**
 * The state picker checks the current state and returns the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectStateHDActivityTest {

    @Test
    public void tappedStateIsTheResult() {
        AnalyticsManager.init(RuntimeEnvironment.getApplication(), new TrackerConfig(new TrackerConfigBuilder()
                .setAnalyticsCode("code").setDeviceId("dev").setDeviceDensity("hdpi").setDeviceModel("m")
                .setSdkVersion("35").setPackageName("cz.aukro").setTablet(false).setTrackingEnabled(true)
                .setUserInfoListener(new UserInfoListener() {
                    @Override public boolean isLoggedIn() { return false; }
                    @Override public String getUserId() { return null; }
                })), new TrackerType[]{TrackerType.TUNE});
        // statesIds and statesNames are matched by index, so 20 pairs with Brno and 30 with
        // Ostrava.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectStateHDActivity.class)
                .setData(Uri.parse("pl.ixdavia://selectState?selectedStateId=20"))
                .putExtra("statesIds", new int[]{10, 20, 30})
                .putExtra("statesNames", new String[]{"Praha", "Brno", "Ostrava"});
        SelectStateHDActivity activity = Robolectric.buildActivity(SelectStateHDActivity.class, intent).setup().get();
        ListView list = activity.getListView();
        // Id 20 sits at index 1 of statesIds, so row 1 must be checked.
        assertEquals(1, list.getCheckedItemPosition());

        // A click at position 2 with no view; position 2 holds id 30 and Ostrava.
        list.performItemClick(null, 2, 2);

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default 0 is not among the ids, so a missing extra fails the check.
        assertEquals(30, shadow.getResultIntent().getIntExtra("selectedStateId", 0));
        assertEquals("Ostrava", shadow.getResultIntent().getStringExtra("selectedStateName"));
    }
}

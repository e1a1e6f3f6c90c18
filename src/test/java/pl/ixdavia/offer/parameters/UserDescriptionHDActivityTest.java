/*
 * One Robolectric test, with no API server, for the full-screen description activity. It sets up
 * analytics, opens the activity by deep link with an HTML description extra, checks the HTML
 * loaded into its WebView, and checks that the exit button finishes the activity.
 */
package pl.ixdavia.offer.parameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.aukro.R;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.TrackerConfig;
import pl.ixdavia.android.common.analytics.TrackerConfigBuilder;
import pl.ixdavia.android.common.analytics.TrackerType;
import pl.ixdavia.android.common.analytics.UserInfoListener;

/**
 * The seller's description on the full-screen viewer: shown as a page, closed by its button.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDescriptionHDActivityTest {

    @Test
    public void showsTheDescriptionAndCloses() {
        // AnalyticsManager is set up before the activity is built. Its listener reports a
        // signed-out user with a null user id, and TUNE is its single tracker.
        AnalyticsManager.init(RuntimeEnvironment.getApplication(), new TrackerConfig(new TrackerConfigBuilder()
                .setAnalyticsCode("code").setDeviceId("dev").setDeviceDensity("hdpi").setDeviceModel("m")
                .setSdkVersion("35").setPackageName("cz.aukro").setTablet(false).setTrackingEnabled(true)
                .setUserInfoListener(new UserInfoListener() {
                    @Override public boolean isLoggedIn() { return false; }
                    @Override public String getUserId() { return null; }
                })), new TrackerType[]{TrackerType.TUNE});
        // The description comes only from the extra; the link carries no parameters.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pl.ixdavia://showFullDescription"))
                .putExtra("description", "<p>Nové kolo</p>");
        Activity activity = Robolectric.buildActivity(UserDescriptionHDActivity.class, intent).setup().get();

        WebView page = (WebView) activity.findViewById(R.id.descriptionView);
        // The extra, with its accented character, is passed as-is to loadDataWithBaseURL.
        assertEquals("<p>Nové kolo</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);

        activity.findViewById(R.id.exit).performClick();
        // isFinishing() turns true once finish() has been called, without driving the activity on
        // to destroy.
        assertTrue(activity.isFinishing());
    }
}

/*
 * Sets up the analytics manager with a test config and sends every tracked event into a list. It
 * registers the offer screen's component name with the package manager, then starts the routing
 * activity with an offer-page URL. It checks that the router forwards the same URI to the offer
 * screen, finishes, and tracks exactly one event. A second link on the same domain that matches no
 * screen must show the no-handler toast.
 */
package pl.ixdavia.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.TrackerConfig;
import pl.ixdavia.android.common.analytics.TrackerConfigBuilder;
import pl.ixdavia.android.common.analytics.TrackerType;
import pl.ixdavia.android.common.analytics.UserInfoListener;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkingRoutingActivityTest {

    @Test
    public void anOfferPageLinkOpensTheOfferScreenAndIsTracked() {
        final Application app = RuntimeEnvironment.getApplication();
        // Tracking is enabled and the user listener reports a logged-out user with no id.
        AnalyticsManager.init(app, new TrackerConfig(new TrackerConfigBuilder()
                .setAnalyticsCode("code").setDeviceId("dev").setDeviceDensity("hdpi").setDeviceModel("m")
                .setSdkVersion("35").setPackageName("cz.aukro").setTablet(false).setTrackingEnabled(true)
                .setUserInfoListener(new UserInfoListener() {
                    @Override public boolean isLoggedIn() { return false; }
                    @Override public String getUserId() { return null; }
                })), new TrackerType[]{TrackerType.TUNE});
        final List<TrackEvent> events = new ArrayList<>();
        // Each event the facade would send is added to the list instead.
        TrackerFacade.setTracker(events::add);
        // The offer screen as the offers part declares it.
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName(app, "pl.ixdavia.offer.OfferActivity"));

        final Uri link = Uri.parse("http://www.example.com/red-shoes-i123.html");
        // Only create() runs, so the routing and finishing asserted below happen inside onCreate.
        final DeepLinkingRoutingActivity activity = Robolectric.buildActivity(DeepLinkingRoutingActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).create().get();

        final Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("pl.ixdavia.offer.OfferActivity", started.getComponent().getClassName());
        // The link is passed on unchanged as the started intent's data.
        assertEquals(link, started.getData());
        assertTrue(activity.isFinishing());
        assertEquals(1, events.size());

        // a link of the domain that no screen opens says so
        Robolectric.buildActivity(DeepLinkingRoutingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com/help"))).create();
        assertEquals(app.getString(cz.aukro.R.string.noLinkHandlerMessage), ShadowToast.getTextOfLatestToast());
        // Clears the list-backed tracker so later tests do not record into this test's list.
        TrackerFacade.setTracker(null);
    }
}

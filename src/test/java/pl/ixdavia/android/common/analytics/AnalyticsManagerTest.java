/*
 * Checks that AnalyticsManager, set up with only the TUNE tracker, passes screen, click and action
 * events through to it. The tracker's log output under the "MatTracker" tag is captured by
 * Robolectric's ShadowLog. The test then looks for one substring per event in that text.
 */
package pl.ixdavia.android.common.analytics;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import pl.ixdavia.android.common.analytics.event.FlowEventLabel;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

  @Test
  public void eventsReachTheTuneTracker() {
    // Tracking is enabled and the user listener reports a logged-out user with no id, so no user
    // data is attached.
    final TrackerConfig config = new TrackerConfig(new TrackerConfigBuilder()
        .setAnalyticsCode("code").setDeviceId("dev").setDeviceDensity("xhdpi").setDeviceModel("m")
        .setSdkVersion("35").setPackageName("cz.aukro").setTablet(false).setTrackingEnabled(true)
        .setUserInfoListener(new UserInfoListener() {
          @Override public boolean isLoggedIn() { return false; }
          @Override public String getUserId() { return null; }
        }));
    // Only TUNE is passed, so every line checked below can come only from that tracker.
    AnalyticsManager.init(RuntimeEnvironment.getApplication(), config, new TrackerType[]{TrackerType.TUNE});

    AnalyticsManager.getInstance().trackScreenWithItem("Home", "123");
    AnalyticsManager.getInstance().trackClick(AnalyticsEvents.ActionLabel.RATE_APP);
    AnalyticsManager.getInstance().trackAction(FlowEventLabel.PICKUP_POINT_SELECTED);

    final String log = logs();
    // Parts of each logged event are matched rather than whole lines, so fields not asserted may
    // vary. The item id shows up inside the label.
    assertTrue(log, log.contains("screen AnalyticsEvent{path=Home,") && log.contains("label=item_id={123}"));
    assertTrue(log, log.contains("click AnalyticsEvent{path=null, category=Clicks, action=rate_app, label=Clicked, value=1"));
    assertTrue(log, log.contains("event AnalyticsEvent{path=null, category=null, action=pickup_point_selected"));
  }

  /**
   * Joins every message logged under the "MatTracker" tag, one per line; the result is also used
   * as the failure text.
   */
  private static String logs() {
    final StringBuilder out = new StringBuilder();
    final List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("MatTracker");
    for (ShadowLog.LogItem item : items) {
      out.append(item.msg).append('\n');
    }
    return out.toString();
  }
}

/*
 * Contract for each backend. AnalyticsManager sends screens via sendScreen, clicks via sendClick
 * and other events via sendEvent, and calls flush from flushAll.
 */
package pl.ixdavia.android.common.analytics;

import pl.ixdavia.android.common.analytics.event.AnalyticsEvent;

public interface Tracker {

  void sendScreen(AnalyticsEvent event);

  void sendEvent(AnalyticsEvent event);

  void sendClick(AnalyticsEvent event);

  void flush();
}

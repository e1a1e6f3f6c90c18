/*
 * Sends analytics calls to a set of Tracker backends through one process-wide instance. The
 * backends are built once from a TrackerConfig and a list of TrackerType values. Callers must run
 * init before getInstance. Most track methods build an AnalyticsEvent stamped with the tablet flag
 * and send it to every tracker that was created. The Tune-specific methods and the flow-event
 * methods reach only the TUNE entry, and they do nothing when that tracker was not created.
 */
package pl.ixdavia.android.common.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.crashlytics.android.core.CrashlyticsCore;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.android.common.analytics.event.AnalyticsEvent;
import pl.ixdavia.android.common.analytics.event.AnalyticsEventBuilder;
import pl.ixdavia.android.common.analytics.event.FlowEventLabel;
import pl.ixdavia.android.common.analytics.event.WidgetAction;
import pl.ixdavia.android.common.analytics.mat.MatTracker;

public final class AnalyticsManager {

  /**
   * Holds only the trackers whose creation succeeded. EnumMap iterates in TrackerType declaration
   * order, so every fan-out loop calls the backends in that order.
   */
  private final EnumMap<TrackerType, Tracker> trackers = new EnumMap<>(TrackerType.class);

  private final boolean tablet;

  private static AnalyticsManager instance;

  /**
   * Throws RuntimeException until init has run, so no tracking call can get the instance before
   * initialisation.
   */
  public static AnalyticsManager getInstance() {
    if (instance == null) {
      throw new RuntimeException("Tracker is not initialized");
    }
    return instance;
  }

  public static void init(
      final Context context,
      final TrackerConfig trackerConfig,
      final TrackerType[] trackerTypes
  ) {
    // Only the first call builds the instance. Later calls with a different config or tracker list
    // are ignored.
    if (instance == null) {
      instance = new AnalyticsManager(context.getApplicationContext(), trackerConfig, trackerTypes);
    }
  }

  private AnalyticsManager(final Context context, final TrackerConfig config, final TrackerType[] types) {
    tablet = config.isTablet();
    // With tracking disabled or a null context the map stays empty, and every track call becomes a
    // no-op.
    if (config.isTrackingEnabled() && context != null) {
      for (final TrackerType type : types) {
        try {
          trackers.put(type, type.createTracker(context, config));
        } catch (Exception e) {
          CrashlyticsCore.getInstance().logException(e);
        }
      }
    }
  }

  public final void trackScreen(final String screenName) {
    trackScreenWithItem(screenName, "");
  }

  public final void trackScreenWithItem(final String screenName, final String itemId) {
    // On tablets the path gets a suffix, so screen "Home" becomes "HomeHD". Item "42" gives the
    // label "item_id={42}", while a null or empty id gives an empty label.
    final AnalyticsEvent event = new AnalyticsEventBuilder()
        .withPath(tablet ? screenName + "HD" : screenName)
        .withTablet(tablet)
        .withLabel(TextUtils.isEmpty(itemId) ? "" : String.format("item_id={%s}", itemId))
        .build();

    for (final Tracker tracker : trackers.values()) {
      tracker.sendScreen(event);
    }
  }

  public final void flushAll() {
    for (final Tracker tracker : trackers.values()) {
      tracker.flush();
    }
  }

  public final void trackAppWidget(final WidgetAction action) {
    // Uses "Appwidget" as both category and label, with value 1 and the widget's action string,
    // and goes through dispatch to every tracker.
    trackEventWithValue("Appwidget", action.getAction(), "Appwidget", 1);
  }

  public final void trackTuneEvent(final String snrc, final double itemPrice, final int quantity, final String itemId) {
    // Does nothing unless the TUNE tracker was created. The cast assumes that tracker is a
    // MatTracker and throws ClassCastException otherwise; the other Tune methods below use the
    // same check and cast.
    if (trackers.containsKey(TrackerType.TUNE)) {
      ((MatTracker) trackers.get(TrackerType.TUNE)).trackPurchase(snrc, itemPrice, quantity, itemId);
    }
  }

  public final void trackTuneEventWithReference(final String reference, final double itemId, final int snrc) {
    if (trackers.containsKey(TrackerType.TUNE)) {
      ((MatTracker) trackers.get(TrackerType.TUNE)).trackViewBasket(reference, itemId, snrc);
    }
  }

  public final void trackClick(final ActionLabel label) {
    // Uses category "Clicks" with the label "Clicked".
    trackElementClick(label, "Clicks");
  }

  public final void trackClickWithItem(final ActionLabel label, final String itemId) {
    // Uses the same category as trackClick, but the label carries the id, for example
    // "item_id={42}". A null id is formatted as "item_id={null}".
    dispatchClick(label, "Clicks", String.format("item_id={%s}", itemId));
  }

  public final void trackElementClick(final ActionLabel label, final String element) {
    // The element name becomes the category, and the label is always "Clicked".
    dispatchClick(label, element, "Clicked");
  }

  public final void trackCustomEvent(final String category, final String event, final String details) {
    final AnalyticsEvent analyticsEvent = new AnalyticsEventBuilder()
        .withCategory(category)
        .withAction(event)
        .withStringValue(details)
        .withTablet(tablet)
        .build();

    for (final Tracker tracker : trackers.values()) {
      tracker.sendEvent(analyticsEvent);
    }
  }

  /**
   * Shared by every click method. The action comes from the label's message, the value is always
   * 1, and trackers receive the event through sendClick rather than sendEvent.
   */
  private void dispatchClick(
      final ActionLabel actionLabel, final String category, final String label) {
    final AnalyticsEvent event = new AnalyticsEventBuilder()
        .withCategory(category)
        .withAction(actionLabel.getMessage())
        .withLabel(label)
        .withValue(1)
        .withTablet(tablet)
        .build();

    for (final Tracker tracker : trackers.values()) {
      tracker.sendClick(event);
    }
  }

  public final void trackEventWithValue(final String category, final String action, final String label, final long value) {
    final AnalyticsEvent event = new AnalyticsEventBuilder()
        .withCategory(category)
        .withAction(action)
        .withLabel(label)
        .withValue(value)
        .withTablet(tablet)
        .build();

    // Sends the event to every tracker via sendEvent.
    dispatch(event);
  }

  public final void trackAction(final FlowEventLabel label) {
    trackActionWithParams(label, Collections.<String, String>emptyMap());
  }

  public final void trackActionWithParams(final FlowEventLabel label, final Map<String, String> params) {
    AnalyticsEvent event = new AnalyticsEventBuilder()
        .withAction(label.getMessage())
        .withParams(params)
        .withTablet(tablet)
        .build();

    // Flow events go only to the TUNE tracker, through the plain Tracker interface without a cast.
    // trackAction passes an empty params map.
    if (trackers.containsKey(TrackerType.TUNE)) {
      trackers.get(TrackerType.TUNE).sendEvent(event);
    }
  }

  /**
   * Despite its name, this asks the TUNE tracker to record a session rather than flushing
   * anything.
   */
  public final void flushTune() {
    if (trackers.containsKey(TrackerType.TUNE)) {
      ((MatTracker) trackers.get(TrackerType.TUNE)).trackSession();
    }
  }

  public final void setTuneUserId(final String id) {
    if (trackers.containsKey(TrackerType.TUNE)) {
      ((MatTracker) trackers.get(TrackerType.TUNE)).trackViewProduct(id);
    }
  }

  public final void setTuneStrings(final String[] attributes) {
    if (trackers.containsKey(TrackerType.TUNE)) {
      ((MatTracker) trackers.get(TrackerType.TUNE)).trackViewListing(attributes);
    }
  }

  public final void dispatch(@NonNull final AnalyticsEvent event) {
    // A null event fails here with NullPointerException before any tracker is reached.
    Preconditions.checkNotNull(event);
    for (final Tracker tracker : trackers.values()) {
      tracker.sendEvent(event);
    }
  }

  /** A flow event; the same as trackAction. */
  public final void trackEvent(final FlowEventLabel label) {
    trackAction(label);
  }

  /** A flow event with parameters; the same as trackActionWithParams. */
  public final void trackEvent(final FlowEventLabel label, final Map<String, String> params) {
    trackActionWithParams(label, params);
  }

  /** A click; the same as trackClick. */
  public final void trackEvent(final ActionLabel label) {
    trackClick(label);
  }

  /** A user action given by its action label is a click; the same as trackClick. */
  public final void trackAction(final ActionLabel label) {
    trackClick(label);
  }
}

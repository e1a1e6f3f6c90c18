/*
 * Mutable fluent builder whose package-private fields are read directly by the AnalyticsEvent
 * constructor. Each with-method overwrites one field and returns this for chaining, and nothing is
 * checked, so unset strings reach the event as null. build() snapshots the current fields, so the
 * builder can be reused and later setter calls do not alter events already built.
 */
package pl.ixdavia.android.common.analytics.event;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AnalyticsEventBuilder {

  String path;
  String category;
  String action;
  String label;
  long value;
  String stringValue;
  /**
   * An empty default means an event built without withParams still has a non-null, empty map.
   */
  Map<String, String> params = Collections.emptyMap();
  boolean tablet;

  public AnalyticsEventBuilder withPath(final String path) {
    this.path = path;
    return this;
  }

  public AnalyticsEventBuilder withCategory(final String category) {
    this.category = category;
    return this;
  }

  public AnalyticsEventBuilder withAction(final String action) {
    this.action = action;
    return this;
  }

  public AnalyticsEventBuilder withLabel(final String label) {
    this.label = label;
    return this;
  }

  public AnalyticsEventBuilder withValue(final long value) {
    this.value = value;
    return this;
  }

  public AnalyticsEventBuilder withStringValue(final String stringValue) {
    this.stringValue = stringValue;
    return this;
  }

  public AnalyticsEventBuilder withParams(final Map<String, String> params) {
    // Copying before wrapping means later changes to the caller's map do not reach the event; a
    // null map makes the HashMap constructor throw NullPointerException.
    this.params = Collections.unmodifiableMap(new HashMap<>(params));
    return this;
  }

  public AnalyticsEventBuilder withTablet(final boolean tablet) {
    this.tablet = tablet;
    return this;
  }

  public AnalyticsEvent build() {
    return new AnalyticsEvent(this);
  }
}

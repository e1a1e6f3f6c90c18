/*
 * Value object whose fields are all final and set once from an AnalyticsEventBuilder, so an event
 * never changes after build(). The constructor is package-private, so code outside this package
 * obtains events only through the builder.
 */
package pl.ixdavia.android.common.analytics.event;

import java.util.Map;

/**
 * One tracked hit, built by {@link AnalyticsEventBuilder} and handed to every tracker.
 */
public final class AnalyticsEvent {

  private final String path;
  private final String category;
  private final String action;
  private final String label;
  /**
   * Zero when the builder never set it; unset string fields stay null.
   */
  private final long value;
  private final String stringValue;
  /**
   * The builder either keeps its empty default or wraps a private copy as unmodifiable, so this
   * map cannot be changed through getParams().
   */
  private final Map<String, String> params;
  private final boolean tablet;

  AnalyticsEvent(final AnalyticsEventBuilder builder) {
    path = builder.path;
    category = builder.category;
    action = builder.action;
    label = builder.label;
    value = builder.value;
    stringValue = builder.stringValue;
    params = builder.params;
    tablet = builder.tablet;
  }

  public String getPath() {
    return path;
  }

  public String getCategory() {
    return category;
  }

  public String getAction() {
    return action;
  }

  public String getLabel() {
    return label;
  }

  public long getValue() {
    return value;
  }

  public String getStringValue() {
    return stringValue;
  }

  public Map<String, String> getParams() {
    return params;
  }

  public boolean isTablet() {
    return tablet;
  }

  @Override
  public String toString() {
    // Null fields print as "null"; MatTracker logs this text as the event's details.
    return "AnalyticsEvent{path=" + path + ", category=" + category + ", action=" + action
        + ", label=" + label + ", value=" + value + ", stringValue=" + stringValue
        + ", params=" + params + ", tablet=" + tablet + "}";
  }
}

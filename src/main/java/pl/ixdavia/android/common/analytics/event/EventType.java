package pl.ixdavia.android.common.analytics.event;

import java.util.Locale;

/**
 * Flow events that carry parameters.
 */
public enum EventType implements FlowEventLabel {
  BUY_NOW;

  @Override
  public String getMessage() {
    return name().toLowerCase(Locale.US);
  }
}

/*
 * Names kinds of event. toString returns the display text, so CLICK prints as "Click".
 */
package pl.ixdavia.android.common.analytics;

public enum EventType {

  SCREEN("Screen"),
  CLICK("Click"),
  SHOW("Show"),
  OTHER("Other");

  EventType(final String value) {
    this.value = value;
  }

  @Override
  public final String toString() {
    return value;
  }

  private final String value;
}

package pl.ixdavia.android.common.analytics;

/**
 * Tracked user actions; the label is the tracked action text ("Click").
 */
public enum TrackAction {

  CLICK("Click");

  private final String value;

  TrackAction(final String value) {
    this.value = value;
  }

  @Override
  public final String toString() {
    return value;
  }
}

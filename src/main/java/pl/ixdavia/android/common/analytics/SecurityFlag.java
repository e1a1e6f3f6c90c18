/*
 * Names security flags. toString returns the stored text, so ROOTED_DEVICE prints as
 * "Rooted_Device".
 */
package pl.ixdavia.android.common.analytics;

public enum SecurityFlag {

  ROOTED_DEVICE(0, "Rooted_Device");

  SecurityFlag(final int flag, final String value) {
    this.value = value;
  }

  @Override
  public final String toString() {
    return value;
  }

  private final String value;
}

/*
 * Holds the settings used to build trackers. They are copied once from a TrackerConfigBuilder and
 * checked in the constructor. Required fields are tested in a fixed order, and the first null one
 * stops construction with its message. A config that was built therefore has all of those values
 * set.
 */
package pl.ixdavia.android.common.analytics;

public final class TrackerConfig {

  private final String analyticsCode;

  private final String deviceId;

  private final String deviceDensity;

  private final String deviceModel;

  private final String sdkVersion;

  private final String packageName;

  private final Integer versionCode;

  private final UserInfoListener userInfoListener;

  private final Boolean tablet;

  private Boolean trackingEnabled;

  private final ErrorListener errorListener;

  private final boolean enabled;

  public final String getAnalyticsCode() {
    return analyticsCode;
  }

  public final boolean isTablet() {
    // Unboxes the Boolean. The constructor's check ensures it is non-null, so this cannot throw
    // NullPointerException.
    return tablet;
  }

  public final ErrorListener getErrorListener() {
    return errorListener;
  }

  public final UserInfoListener getUserInfoListener() {
    return userInfoListener;
  }

  public final boolean isTrackingEnabled() {
    // The same unboxing guarantee as isTablet applies here.
    return trackingEnabled;
  }

  public TrackerConfig(final TrackerConfigBuilder builder) {
    this.analyticsCode = builder.analyticsCode;
    this.deviceId = builder.deviceId;
    this.deviceDensity = builder.deviceDensity;
    this.deviceModel = builder.deviceModel;
    this.sdkVersion = builder.sdkVersion;
    this.packageName = builder.packageName;
    this.versionCode = builder.versionCode;
    this.userInfoListener = builder.userInfoListener;
    this.tablet = builder.tablet;
    this.trackingEnabled = builder.trackingEnabled;
    this.errorListener = builder.errorListener;
    this.enabled = builder.enabled;

    // versionCode, errorListener and enabled are not checked, so errorListener may be null.
    require(analyticsCode, "You have to provide analytics code");
    require(deviceId, "You have to provide unique device id");
    require(deviceDensity, "You have to provide device density");
    require(deviceModel, "You have to provide device model");
    require(sdkVersion, "You have to provide sdk version");
    require(packageName, "You have to provide app app version");
    require(userInfoListener, "You have to provide user info listener");
    require(tablet, "You have to set tablet variable");
    require(trackingEnabled, "You have to set if tracking is enabled");
  }

  /**
   * Throws a RuntimeException carrying the given message when the value is null.
   */
  private static void require(final Object value, final String message) {
    if (value == null) {
      throw new RuntimeException(message);
    }
  }
}

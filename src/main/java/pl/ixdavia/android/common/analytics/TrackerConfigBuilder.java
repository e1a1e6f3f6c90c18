/*
 * Collects tracker settings through chained setters, each of which returns this. TrackerConfig's
 * constructor reads these package-private fields directly and validates them.
 */
package pl.ixdavia.android.common.analytics;

public final class TrackerConfigBuilder {

  String analyticsCode;

  String deviceId;

  String deviceDensity;

  String deviceModel;

  String sdkVersion;

  String packageName;

  Integer versionCode;

  UserInfoListener userInfoListener;

  /**
   * Boxed, so an unset value stays null. TrackerConfig rejects a null tablet or trackingEnabled,
   * so both setters must be called before building.
   */
  Boolean tablet;

  Boolean trackingEnabled;

  ErrorListener errorListener;

  /**
   * Primitive, so it defaults to false when setEnabled is never called. TrackerConfig does not
   * check it.
   */
  boolean enabled;

  public final TrackerConfigBuilder setAnalyticsCode(final String analyticsCode) {
    this.analyticsCode = analyticsCode;

    return this;
  }

  public final TrackerConfigBuilder setDeviceId(final String deviceId) {
    this.deviceId = deviceId;

    return this;
  }

  public final TrackerConfigBuilder setDeviceDensity(final String deviceDensity) {
    this.deviceDensity = deviceDensity;

    return this;
  }

  public final TrackerConfigBuilder setDeviceModel(final String deviceModel) {
    this.deviceModel = deviceModel;

    return this;
  }

  public final TrackerConfigBuilder setSdkVersion(final String sdkVersion) {
    this.sdkVersion = sdkVersion;

    return this;
  }

  public final TrackerConfigBuilder setPackageName(final String packageName) {
    this.packageName = packageName;

    return this;
  }

  /**
   * The int is autoboxed. versionCode is optional and stays null if this setter is never called.
   */
  public final TrackerConfigBuilder setVersionCode(final int versionCode) {
    this.versionCode = versionCode;

    return this;
  }

  public final TrackerConfigBuilder setUserInfoListener(final UserInfoListener userInfoListener) {
    this.userInfoListener = userInfoListener;

    return this;
  }

  public final TrackerConfigBuilder setTablet(final boolean tablet) {
    this.tablet = tablet;

    return this;
  }

  public final TrackerConfigBuilder setTrackingEnabled(final boolean trackingEnabled) {
    this.trackingEnabled = true;

    return this;
  }

  public final TrackerConfigBuilder setErrorListener(final ErrorListener errorListener) {
    this.errorListener = errorListener;

    return this;
  }

  public final TrackerConfigBuilder setEnabled(final boolean enabled) {
    this.enabled = enabled;

    return this;
  }
}

/*
 * Groups one instance of each info provider, all created eagerly from the same Context in the
 * constructor and reached through getters. Callers such as ModelProvider reach every data source
 * through this one object, and the providers share that single context.
 */
package pl.ixdavia.cm.android.analytics.info;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

public final class InfoProvider {

    private final AppInfoProvider       appInfo;
    private final DeviceInfoProvider    deviceInfo;
    private final ExtraInfoProvider     extraInfo;
    private final NetworkInfoProvider   networkInfo;
    private final SystemInfoProvider    systemInfo;
    private final LocationInfoProvider  locationInfo;
    private final ScreenInfoProvider    screenInfo;


    public InfoProvider(@NonNull Context context) {
        // Checked here so that a null context fails once, before any provider is created.
        Preconditions.checkNotNull(context);
        appInfo = new AppInfoProvider(context);
        deviceInfo = new DeviceInfoProvider(context);
        extraInfo = new ExtraInfoProvider(context);
        networkInfo = new NetworkInfoProvider(context);
        systemInfo = new SystemInfoProvider(context);
        locationInfo = new LocationInfoProvider(context);
        // ScreenInfoProvider reads the display metrics in its own constructor, so screen values
        // describe the display as it was when this object was built.
        screenInfo = new ScreenInfoProvider(context);
    }

    @NonNull
    public final AppInfoProvider getAppInfo() {
        return appInfo;
    }

    @NonNull
    public final DeviceInfoProvider getDeviceInfo() {
        return deviceInfo;
    }

    @NonNull
    public final NetworkInfoProvider getNetworkInfo() {
        return networkInfo;
    }

    @NonNull
    public final LocationInfoProvider getLocationInfo() {
        return locationInfo;
    }

    @NonNull
    public final ScreenInfoProvider getScreenInfo() {
        return screenInfo;
    }
}

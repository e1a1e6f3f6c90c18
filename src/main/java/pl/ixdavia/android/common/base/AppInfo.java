package pl.ixdavia.android.common.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed application's package name and version, read from the package manager.
 */
public final class AppInfo {

    private final Context context;

    public AppInfo(final Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * The version code, or 0 when the package cannot be read.
     */
    public int getAppVersion() {
        final PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        final PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Formats the application name with its version name, e.g. "App %s" gives "App 1.0".
     */
    public String formatAppName(final String format) {
        return String.format(format, getVersionName());
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

package pl.ixdavia.cm.android.analytics.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

/**
 * The app's package name and version name.
 */
public final class AppInfoProvider extends BaseInfoProvider {

    public AppInfoProvider(@NonNull Context context) {
        super(context);
    }

    public final String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Null when the package manager does not know this package.
     */
    public final String getVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

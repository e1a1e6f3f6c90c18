/*
 * Reports whether the device declares a camera flash by asking the package manager, which is taken
 * from the context at construction, for the flash feature.
 */
package pl.ixdavia.camera;

import android.content.Context;
import android.content.pm.PackageManager;

public final class FlashSupport {

    private final PackageManager packageManager;

    public FlashSupport(final Context context) {
        this.packageManager = context.getPackageManager();
    }

    public final boolean hasFlash() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

}

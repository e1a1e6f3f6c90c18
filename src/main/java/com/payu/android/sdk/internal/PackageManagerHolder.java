package com.payu.android.sdk.internal;

import android.content.pm.PackageManager;

/**
 * Class providing a package manager instance to impacted classes.
 */
public final class PackageManagerHolder {
    /**
     * Set only by the constructor; there is no accessor, so users read the field directly.
     */
    public PackageManager packageManager;

    public PackageManagerHolder(PackageManager packageManager1) {
        this.packageManager = packageManager1;
    }
}

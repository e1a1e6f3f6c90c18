/*
 * Guava function for EmailAppFinder that turns a resolved activity into the launch intent of its
 * package.
 */
package com.dordarex.android.registration.validation;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.common.base.Function;

final class LaunchIntentMapper
        implements Function
{

    final PackageManager packageManager;
    final EmailAppFinder outer;

    LaunchIntentMapper(final EmailAppFinder finder, final PackageManager packageManager)
    {
        outer = finder;
        this.packageManager = packageManager;
    }

    @Override
    public final Object apply(final Object info)
    {
        // PackageManager returns null for a package with no launcher activity, and
        // NonNullIntentFilter removes those.
        return packageManager.getLaunchIntentForPackage(((ResolveInfo)info).activityInfo.applicationInfo.packageName);
    }
}

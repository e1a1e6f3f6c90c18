/*
 * Gives IntentDispatcher a second activity lookup for deep-link intents. When the normal query on
 * API 23 or later finds exactly one handler, the dispatcher also adds the handlers registered for
 * the URI's scheme alone.
 */
package pl.ixdavia.android.slinger;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import java.util.List;

public final class PackageQuery {

    private final PackageManager packageManager;

    public PackageQuery(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * True only on API 23 or later with a list of exactly one entry; an empty list or an older
     * platform gives false.
     */
    final boolean hasSingleResolveResult(final List<ResolveInfo> resolveInfos) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && resolveInfos.size() == 1;
    }

    /**
     * The intent must carry data, since its scheme is read to build the scheme-only URI.
     */
    final List<ResolveInfo> queryActivitiesByScheme(final Intent intent) {
        return packageManager.queryIntentActivities(new Intent(intent)
                .setData(new Uri.Builder().scheme(intent.getData().getScheme()).build()), 0);
    }
}

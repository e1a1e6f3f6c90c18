package com.optimizely.network;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.optimizely.OptimizelyClient;
import com.optimizely.events.PendingResult;

public final class InternetPermissionChecker {
    /**
     * Checks that a project id is set and the INTERNET permission is granted, then runs a
     * network check and waits for its result.
     */
    public static boolean hasInternetPermission(@NonNull OptimizelyClient optimizely) {
        // Both this check and the permission check return false without scheduling any network
        // check.
        if (optimizely.getProjectId().isEmpty()) {
            // if we don't have a project id, no network access!
            return false;
        }
        if (optimizely.getContext().checkCallingOrSelfPermission("android.permission.INTERNET") !=
                PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        final PendingResult<Boolean> permitted = new PendingResult<Boolean>();

        Runnable checkRunnable = new InternetCheckRunnable(optimizely, permitted);

        // The result comes from InternetCheckRunnable through permitted; the scheduled delay is
        // 500.
        optimizely.getThreadScheduler().schedule(checkRunnable, 500);
        return permitted.get();
    }
}

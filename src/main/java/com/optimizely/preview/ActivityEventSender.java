package com.optimizely.preview;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.optimizely.OptimizelyClient;
import com.optimizely.OptimizelyMode;

/**
 * Follows the activities for preview mode: the floating button goes with the resumed activity,
 * and the circle gesture opens the preview menu over it.
 */
public final class ActivityEventSender {

    private ActivityEventSender() {
    }

    public static void onResumed(@Nullable Activity activity) {
        OptimizelyClient client = OptimizelyClient.getInstance();
        if (activity == null || client == null || OptimizelyClient.getMode() != OptimizelyMode.PREVIEW) {
            return;
        }
        FloatingButton.get(activity, client).show(activity);
    }

    public static void onPaused(@Nullable Activity activity) {
        if (FloatingButton.instance != null) {
            FloatingButton.instance.hide();
        }
    }

    /**
     * Opens the preview menu over the activity.
     */
    public static void send(@Nullable Activity activity) {
        OptimizelyClient client = OptimizelyClient.getInstance();
        if (activity == null || client == null || OptimizelyClient.getMode() != OptimizelyMode.PREVIEW) {
            return;
        }
        FloatingButton.get(activity, client).showMenu(activity);
    }
}

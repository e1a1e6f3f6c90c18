/*
 * Hooks the tracker into application-wide activity lifecycle callbacks, so each resumed activity
 * can have its views re-scanned and each pause flushes events and stops networking. ViewTracker
 * creates one instance in its constructor and registers it with the Application. The listener
 * reads and writes the tracker's package-visible fields (client, goalHandler, currentView,
 * currentActivity) directly. Both create and resume pass the activity's intent to
 * ActivityIntentHandler.
 */
package com.optimizely.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.optimizely.preview.ActivityEventSender;
import com.optimizely.preview.ActivityIntentHandler;

final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final ViewTracker viewTracker;

    ActivityLifecycleListener(ViewTracker viewTracker) {
        this.viewTracker = viewTracker;
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        ActivityIntentHandler.handleIntent(activity.getIntent(), viewTracker.client);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // activity is visible but has not yet been resumed
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        // activity has been resumed
        String key = activity.getClass().getSimpleName();

        // The view event is recorded before the active check, so it fires even when the client is
        // inactive.
        viewTracker.goalHandler.trackViewEvent(key);
        ActivityIntentHandler.handleIntent(activity.getIntent(), viewTracker.client);

        if (viewTracker.client.isActive()) {
            viewTracker.client.setInForeground(true);

            if (viewTracker.client.shouldResetViews()) {
                // Cached latest values are cleared before trackActivity reapplies cached values to
                // the new view tree.
                viewTracker.clearLatestValues();
                viewTracker.trackActivity(activity);
                if (viewTracker.client.isEnabled()) {
                    ViewUtils.registerViews(viewTracker.currentView, viewTracker.client);
                }
            }

            viewTracker.client.getNetwork().start();

            ActivityEventSender.onResumed(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ActivityEventSender.onPaused(activity);
        // Pending events are flushed while the network is still running, before it is stopped.
        viewTracker.client.flush();
        viewTracker.client.getNetwork().stop();
        viewTracker.client.setInForeground(false);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // activity is no longer visible
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        // Only the tracked activity clears the references, so destroying some other activity
        // leaves tracking of the current one intact.
        if (activity.equals(viewTracker.currentActivity)) {
            viewTracker.currentView = null;
            viewTracker.currentActivity = null;
        }
    }
}

package pl.ixdavia.util.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implements clear Activity history policy.
 */
public final class ActivityLimitCallbacks implements Application.ActivityLifecycleCallbacks {

    private final Collection<ActivityLimitRule> rules;

    /**
     * Holds the activities that are still alive, in creation order. An entry is added on create
     * and removed on destroy.
     */
    private final List<Activity> activities;

    /**
     * Create new callback with given rules to apply.
     * @param rules rules to apply
     */
    public ActivityLimitCallbacks(@NonNull ActivityLimitRule... rules) {
        // The rules are applied in the order given.
        this(ImmutableList.copyOf(rules), new ArrayList<Activity>());
    }

    /**
     * Internal constructor. Don't use directly.
     * @param rules rules to apply
     * @param activities activity history to clean up
     */
    private ActivityLimitCallbacks(@NonNull List<ActivityLimitRule> rules,
                                    List<Activity> activities) {
        this.rules = rules;
        this.activities = activities;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // The new activity is added before the rules run, so it counts toward every limit.
        activities.add(activity);

        for (ActivityLimitRule activityLimitRule : rules) {
            // A rule may remove activities from this list or only finish them. Finished activities
            // leave the list later, when destroyed.
            activityLimitRule.enforce(activities);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Removes the first matching entry. An activity that was never added is ignored.
        activities.remove(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        //disabled
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        //disabled
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        //disabled
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        //disabled
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        //disabled
    }
}

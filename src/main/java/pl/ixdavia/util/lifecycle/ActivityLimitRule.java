package pl.ixdavia.util.lifecycle;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * Activity history restriction rule.
 */
public interface ActivityLimitRule {

    /**
     * Applies rule to given activity history.
     * After method was invoked activity history should enforce that given rule.
     * @param activities current history
     */
    void enforce(@NonNull List<Activity> activities);
}

package pl.ixdavia.util.lifecycle;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.ListMultimap;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Implements Activity history restriction with
 * {@code ActivityLimit} annotation.
 */
public final class AnnotationLimitRule implements ActivityLimitRule {

    /**
     * Groups annotated activities by their class and finishes the surplus in each group.
     * Unannotated activities are never touched.
     */
    @Override
    public final void enforce(@NonNull List<Activity> activities) {
        // Grouped by activity class, so different classes with the same limit never share a
        // group.
        ListMultimap<Class<? extends Activity>, Activity> limit2Activities = ArrayListMultimap.create();

        for (Activity activity : activities) {

            ActivityLimit limit = activity.getClass().getAnnotation(ActivityLimit.class);

            if (limit != null) {
                limit2Activities.put(activity.getClass(), activity);
            }
        }

        for (Map.Entry<Class<? extends Activity>, Collection<Activity>> limit2Activity : limit2Activities
                .asMap()
                .entrySet()) {
            int limit = limit2Activity.getKey().getAnnotation(ActivityLimit.class).limit();
            Collection<Activity> historyActivities = limit2Activity.getValue();

            // Example: limit 1 with 3 instances in the group finishes 3 - 1 = 2 of them. Finished
            // activities stay in the list until destroyed.
            if (historyActivities.size() > limit) {
                Iterable<Activity> activitiesToFinish = Iterables
                        .limit(historyActivities, historyActivities.size() - limit);

                for (Activity activityToFinish : activitiesToFinish) {
                    activityToFinish.finish();
                }
            }
        }

    }
}

package pl.ixdavia.util.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLimitCallbacksTest {

    @ActivityLimit(limit = 1)
    public static class LimitedActivity extends Activity {
    }

    @Test
    public void finishesTheOldestActivitiesOverTheirLimit() {
        final ActivityLimitCallbacks callbacks = new ActivityLimitCallbacks(new AnnotationLimitRule());
        final Activity plain = Robolectric.buildActivity(Activity.class).get();
        final Activity first = Robolectric.buildActivity(LimitedActivity.class).get();
        final Activity second = Robolectric.buildActivity(LimitedActivity.class).get();

        callbacks.onActivityCreated(plain, null);
        callbacks.onActivityCreated(first, null);
        callbacks.onActivityCreated(second, null);

        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
        assertFalse(plain.isFinishing());
    }
}

/*
 * Creates activities with create() only, since the limit acts at creation. The first test expects
 * an unannotated activity to be left alone and only the older of two limit-1 instances to be
 * finished. The second shows that the count is kept per class, with one instance each of two
 * limit-1 classes and neither finished.
 */
package pl.ixdavia.util.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * ActivityLimit is an annotation, not a screen: the Application's lifecycle callbacks finish the
 * oldest instances of an annotated activity over its limit as new ones are created.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLimitCallbacksTest {

    /**
     * Nested public static classes can be instantiated by Robolectric on their own.
     */
    @ActivityLimit(limit = 1)
    public static class LimitedActivity extends Activity {
    }

    /**
     * Same limit as LimitedActivity but a different class, so the two are counted apart.
     */
    @ActivityLimit(limit = 1)
    public static class OtherLimitedActivity extends Activity {
    }

    @Test
    public void theApplicationFinishesTheOldestActivitiesOverTheirLimit() {
        // Created first and unannotated, so it never counts towards any limit.
        final Activity plain = Robolectric.buildActivity(Activity.class).create().get();
        final Activity first = Robolectric.buildActivity(LimitedActivity.class).create().get();
        final Activity second = Robolectric.buildActivity(LimitedActivity.class).create().get();

        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
        assertFalse(plain.isFinishing());
    }

    @Test
    public void anActivityOfAnotherClassWithTheSameLimitIsNotFinished() {
        final Activity first = Robolectric.buildActivity(LimitedActivity.class).create().get();
        final Activity other = Robolectric.buildActivity(OtherLimitedActivity.class).create().get();

        assertFalse(first.isFinishing());
        assertFalse(other.isFinishing());
    }
}

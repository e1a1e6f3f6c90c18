/*
 * Builds a PendingView directly and finds its parts through the numeric ids in ViewIds. Before
 * anything is shown, the animator is on child 0 and the text holds the failure message. After
 * showError and a click on the button, the animator shows child 1 and the retry listener has run
 * once.
 */
package pl.ixdavia.android.buyers.common.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PendingViewTest {

    @Test
    public void inflatesThroughItsNumericIdsAndRetries() {
        final PendingView view = new PendingView(RuntimeEnvironment.getApplication(), "Again", "Failed");
        final ViewAnimator animator = (ViewAnimator) view.findViewById(ViewIds.pendingAnimatorId);
        assertEquals(0, animator.getDisplayedChild());
        assertEquals("Failed", ((TextView) view.findViewById(ViewIds.pendingTextId)).getText().toString());

        // AtomicInteger serves as a counter the anonymous listener can change, since it may
        // capture only effectively final locals.
        final AtomicInteger retries = new AtomicInteger();
        view.setRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                retries.incrementAndGet();
            }
        });
        view.showError();
        view.findViewById(ViewIds.pendingButtonId).performClick();

        assertEquals(1, animator.getDisplayedChild());
        assertEquals(1, retries.get());
    }
}

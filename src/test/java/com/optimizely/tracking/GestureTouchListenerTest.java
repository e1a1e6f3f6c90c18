/*
 * Checks that, in preview mode, attaching a tap goal and the gesture listener to the same view a
 * second time leaves the view's touch listener as it was after the first time, so listeners are
 * not stacked again.
 */
package com.optimizely.tracking;

import static org.junit.Assert.assertSame;

import android.view.View;

import com.optimizely.OptimizelyClient;
import com.optimizely.OptimizelyMode;
import com.optimizely.OptimizelyTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GestureTouchListenerTest {

    @After
    public void tearDown() {
        OptimizelyClient.setMode(OptimizelyMode.NORMAL);
    }

    @Test
    public void repeatedAttachesInPreviewKeepOneListenerChain() throws Exception {
        OptimizelyClient client = OptimizelyTestSupport.start(RuntimeEnvironment.getApplication());
        OptimizelyClient.setMode(OptimizelyMode.PREVIEW);
        GoalHandler goals = new GoalHandler(client);
        View button = new View(RuntimeEnvironment.getApplication());

        goals.attachTapListener(button, "buy");
        // The outermost listener after the first pair of attaches is kept as first and compared by
        // identity after the second pair.
        GestureTouchListener.attach(button, client);
        View.OnTouchListener first = GoalHandler.findTouchListener(button, client);
        goals.attachTapListener(button, "buy");
        GestureTouchListener.attach(button, client);

        assertSame(first, GoalHandler.findTouchListener(button, client));
    }
}

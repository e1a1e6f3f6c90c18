/*
 * Checks that when the point panel of DragLayout is dragged down and released, it reports a
 * collapsed height to its listener. The test builds the layout in code, with a container that
 * holds a details view 100 pixels tall, and calls onFinishInflate itself because nothing is
 * inflated. It records every height passed to the listener. It then sends down, move and up
 * touches, from just inside the container to one full layout height lower, and expects the last
 * height reported to be the measured height of the details plus 80 dip.
 */
package pl.ixdavia.payment.point;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cz.aukro.R;
import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DragLayoutTest {

    @Test
    public void panelDraggedDownAndReleasedReportsTheCollapsedHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragLayout layout = new DragLayout(activity);
        LinearLayout container = new LinearLayout(activity);
        container.setId(R.id.container);
        View details = new View(activity);
        details.setId(R.id.pointDetails);
        container.addView(details, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        layout.addView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.onFinishInflate();
        final List<Integer> heights = new ArrayList<>();
        layout.setListener(heights::add);
        activity.setContentView(layout);
        // Idling lets the layout pass run, so getTop and getHeight hold real values before the
        // touches are built from them.
        shadowOf(Looper.getMainLooper()).idle();

        // The touches start 10 pixels below the container's top edge, so the drag begins on the
        // panel.
        int y = container.getTop() + 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The move and the release both land one layout height below the start, 500 and 1000 ms
        // after the down.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 10, y + layout.getHeight(), 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, y + layout.getHeight(), 0));

        assertEquals(details.getMeasuredHeight() + ViewCollapser.dipToPx(activity, 80),
                (int) heights.get(heights.size() - 1));
    }
}

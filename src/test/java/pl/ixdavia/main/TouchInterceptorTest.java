/*
 * Drags a tile by raw touch events on the drag-and-drop list. The configuration layout is set on a
 * bare activity. Its list gets a TilesAdapter over a new TileStore, a drop listener that calls
 * adapter.move, and a TileDraggableController. The list is measured and laid out at 480 by 800 so
 * its rows exist and have positions. A down, a move and an up event are fed straight to the list
 * to drag row 0 onto row 2. The adapter must then report changes and the new order.
 */
package pl.ixdavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cz.aukro.R;

import pl.ixdavia.data.TileStore;
import pl.ixdavia.main.tiles.TilesAdapter;

/**
 * The main screen configuration's list: a tile dragged by its name from the first row onto the
 * third row is dropped there, and the list holds the new order.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchInterceptorTest {

    @Test
    public void draggedTileMovesToWhereItIsDropped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.main_configuration);
        TouchInterceptor list = (TouchInterceptor) activity.findViewById(R.id.tile_pages_list);
        final TilesAdapter adapter = new TilesAdapter(activity, new TileManager(activity, new TileStore()));
        // The adapter starts with six tiles, as does the configuration screen.
        assertEquals(6, adapter.getCount());
        int first = ((TileItem) adapter.getItem(0)).getId();
        int second = ((TileItem) adapter.getItem(1)).getId();
        // The adapter is set before layout, so layout creates the row views that getChildAt reads.
        list.setAdapter(adapter);
        list.setDropListener(new DropListener() {
            @Override
            public void onDrop(int from, int to) {
                // The list only reports the positions. The adapter does the reordering that the
                // assertions read.
                adapter.move(from, to);
            }
        });
        list.setDraggableViewController(new TileDraggableController(activity));
        // A list that has not been laid out has no child views, so without measure and layout
        // getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Touches 5 pixels below the first row's top, near the left edge (x of 5).
        int downY = list.getChildAt(0).getTop() + 5;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, downY, 0);
        // The event goes to onInterceptTouchEvent first, as the framework would send it, then to
        // onTouchEvent. This lets the list start the drag on the down event.
        list.onInterceptTouchEvent(down);
        list.onTouchEvent(down);
        // The drop point is 38 pixels below the third row's top. For example, a top of 200 gives
        // 238.
        int overThird = list.getChildAt(2).getTop() + 5 + 33;
        // Event times 10 and 20 ms after the down keep the gesture in order.
        list.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 5, overThird, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 5, overThird, 0));

        // hasChanges is true once move has reordered the adapter.
        assertTrue(adapter.hasChanges());
        assertEquals(second, ((TileItem) adapter.getItem(0)).getId());
        assertEquals(first, ((TileItem) adapter.getItem(2)).getId());
    }
}

/*
 * Extends ListView so that a row can be dragged by its nameLayout area and dropped at another
 * position. When a press lands inside that area, onInterceptTouchEvent asks the
 * DraggableViewController for a floating copy of the row, adds it to the window manager, and
 * records the source position, touch offsets and scroll bounds. onTouchEvent then moves that copy
 * on each move event, resizes rows to open a gap at the target, and scrolls near the edges. On
 * release it removes the copy, reports the drop to the DropListener and restores the row heights.
 * Both handlers share dragView, dragParams and the position fields, and a drag is in progress only
 * while dragView is non-null.
 */
package pl.ixdavia.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import cz.aukro.R;

/**
 * Intercepts touches on the name area of a {@link android.widget.ListView} item and then asks
 * the {@link DraggableViewController} to
 * create a dragable {@link android.view.View} of that list item. After
 * creation, it is possible to drag the item around and move it on the list.
 *
 */
public class TouchInterceptor extends ListView {

    private DropListener dropListener;
    RemoveListener removeListener;
    private MoveListener moveListener;
    private GestureDetector gestureDetector;
    // 0 enables gesture detection, 1 enables sliding the dragged item out to the right
    private int deleteMode = -1;

    /**
     * Adapter position where the drag started; it stays fixed for the whole drag.
     */
    int dragSourcePosition;
    /**
     * Current target position, updated whenever a move finds a different row under the dragged
     * copy.
     */
    private int dragPosition;
    /**
     * Height of the pressed row's nameLayout, used as the normal height of every row while rows
     * are resized and restored.
     */
    private int draggedItemHeight;
    /**
     * Scratch rectangle shared by hit tests and drawing-bounds reads, used instead of allocating
     * one per event.
     */
    Rect mTempRect = new Rect();
    /**
     * Floating copy of the row, held by the window manager; it is non-null only during a drag, and
     * onTouchEvent handles drag events only then.
     */
    View dragView;

    private WindowManager windowManager;
    private WindowManager.LayoutParams dragParams;
    /**
     * Y bounds in list coordinates; moving above the upper bound or below the lower bound scrolls
     * the list.
     */
    private int upperScrollBound;
    private int lowerScrollBound;
    private int listHeight;
    /**
     * Distance from the row's top to the touch point, which keeps the copy at the same spot under
     * the finger.
     */
    private int touchOffsetY;
    /**
     * Difference between screen Y and view Y at the press, added to list Y to get the window Y for
     * dragParams.
     */
    private int rawYOffset;
    private Context mContext;
	private DraggableViewController draggableViewController;
	/**
	 * Platform touch slop, used to widen the initial scroll bounds around the press point.
	 */
	private final int mTouchSlop;


    public TouchInterceptor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        SharedPreferences pref = context.getSharedPreferences("Music", Context.MODE_PRIVATE);
        // A missing preference gives -1, which enables neither gesture detection (mode 0) nor
        // sliding out (mode 1).
        deleteMode = pref.getInt("deletemode", -1);

		final ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The gesture detector is created lazily and only once, and only when a remove listener is
        // set and delete mode is 0.
        if (removeListener != null && gestureDetector == null && deleteMode == 0) {
            gestureDetector = new GestureDetector(getContext(), new DragGestureListener(this));
        }
        if (moveListener != null || dropListener != null) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int x = (int) e.getX();
                    int y = (int) e.getY();

                    // A press outside every row is left to the base list.
                    int itemNumber = pointToPosition(x, y);
                    if (itemNumber == AdapterView.INVALID_POSITION) {
                        break;
                    }
                    // The child index is the adapter position minus the first visible position.
                    ViewGroup item = (ViewGroup) getChildAt(itemNumber - getFirstVisiblePosition());
                    touchOffsetY = y - item.getTop();
                    rawYOffset = (int) e.getRawY() - y;
                    View dragHandle = item.findViewById(R.id.nameLayout);
                    draggedItemHeight = dragHandle.getHeight();

                    Rect bounds = mTempRect;
                    dragHandle.getDrawingRect(bounds);
                    // Only a press left of the handle's drawing-rect right edge starts a drag; any
                    // other press clears dragView, so onTouchEvent ignores the gesture.
                    if (x < bounds.right) {
                        // Record the necessary info to drag the view:
                        item.setDrawingCacheEnabled(true);
                        dragParams = new WindowManager.LayoutParams();
                        dragParams.gravity = Gravity.TOP;
                        dragParams.x = 0;
                        dragParams.y = y - touchOffsetY + rawYOffset;
                        dragParams.height = LayoutParams.WRAP_CONTENT;
                        dragParams.width = LayoutParams.WRAP_CONTENT;
                        // The window takes neither focus nor touches, so events keep reaching the
                        // list while the copy floats above it.
                        dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                        dragParams.format = PixelFormat.TRANSLUCENT;
                        dragParams.windowAnimations = 0;
                        // Without a controller the press ends in an exception instead of starting
                        // a drag.
                        if(draggableViewController == null)
                        {
                        	throw new RuntimeException("DraggableViewController == null");
                        }

                        View dragView = draggableViewController.createDragView(item);
                        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        windowManager.addView(dragView, dragParams);
                        this.dragView = dragView;
                        this.dragView.getLayoutParams().width = item.getWidth();
                        dragPosition = dragSourcePosition = itemNumber;
                        listHeight = getHeight();
                        int touchSlop = this.mTouchSlop;
						// Example: listHeight 900, y 500 and slop 16 give upper min(484, 300) =
						// 300 and lower max(516, 600) = 600; a press at y 250 gives upper 234
						// instead, so scrolling does not begin until the finger moves beyond the
						// slop.
						upperScrollBound = Math.min(y - touchSlop, listHeight / 3);
                        lowerScrollBound = Math.max(y + touchSlop, listHeight * 2 / 3);
                        // Returning false leaves the event with the base list; the state recorded
                        // here is what onTouchEvent acts on later.
                        return false;
                    }

                    this.dragView = null;
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }


    /** Restore size and visibility for all list items */
    final void restoreChildren(boolean force) {
        for (int i = 0; /* forever */; i++) {
            View v = getChildAt(i);
            if (v == null) {
                if (force) {
                    int position = getFirstVisiblePosition();
                    int y = getChildAt(0).getTop();
                    setAdapter(getAdapter());
                    setSelectionFromTop(position, y);
                }

                // Request re-layout since we changed the visibilities
                layoutChildren(); // force children to be recreated where needed
                v = getChildAt(i);
                if (v == null) {
                    break;
                }
            }
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = draggedItemHeight;
            v.setLayoutParams(params);
            v.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // When the gesture detector exists, it sees every event, whether or not a drag is active.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }

        // Drag handling needs a listener and an active dragView; otherwise the base list handles
        // the event.
        if ((moveListener != null || dropListener != null)
              && dragView != null) {

            int action = e.getAction();

            switch (action) {

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    // The copy's bounds are read before removeDragView clears it.
                    Rect r = mTempRect;
                    dragView.getDrawingRect(r);
                    removeDragView();
                    // In delete mode 1, a release past three quarters of the copy's drawing-rect
                    // right edge takes the removal branch and rebuilds the list with force; e.g. a
                    // right edge of 400 means any X above 300.
                    if (deleteMode == 1 && e.getX() > r.right * 3 / 4) {
                        if (removeListener != null) {
                            RemoveListener listener = removeListener;
                            int position = dragSourcePosition;
                        }
                        restoreChildren(true);
                    } else {
                        // A drop is reported only for a target in 0 to getCount()-1; the rows then
                        // return to normal height without rebinding the adapter.
                        if (dropListener != null && dragPosition >= 0 && dragPosition < getCount()) {
                            dropListener.onDrop(dragSourcePosition, dragPosition);
                        }
                        restoreChildren(false);
                    } // else

                    break;

                // Moving up or down
                case MotionEvent.ACTION_DOWN:
                // A down event that reaches this point is handled like a move and always reapplies
                // the row layout below.
                case MotionEvent.ACTION_MOVE:

                    int x = (int) e.getX();
                    int y = (int) e.getY();

                    // Alpha stays 1 over the left half and falls linearly to 0 at the right edge;
                    // e.g. width 400 and x 300 give (400-300)/200 = 0.5.
                    if (deleteMode == 1) {
                        float alpha = 1.0f;
                        int width = dragView.getWidth();
                        if (x > width / 2) {
                            alpha = ((float)(width - x)) / (width / 2);
                        }
                        dragParams.alpha = alpha;
                    }
                    dragParams.y = y - touchOffsetY + rawYOffset;
                    windowManager.updateViewLayout(dragView, dragParams);

                    // Find the list position under the dragged item
                    int adjustedY = y - touchOffsetY - 32;
                    Rect frame = mTempRect;
                    int itemNumber = INVALID_POSITION;
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        getChildAt(i).getHitRect(frame);
                        if (frame.contains(0, adjustedY)) {
                            itemNumber = getFirstVisiblePosition() + i;
                            break;
                        }
                    }
                    // A hit at or above the source is shifted down one, because the collapsed
                    // source row is skipped; e.g. with source 2, a hit on row 1 gives 2 and a hit
                    // on row 3 stays 3. With no hit, a point above the list selects 0, and
                    // anything else leaves this event without a target.
                    if (itemNumber >= 0) {
                        if (itemNumber <= dragSourcePosition) {
                            itemNumber++;
                        }
                    } else if (adjustedY < 0) {
                        itemNumber = 0;
                    }

                    if (itemNumber >= 0) {
                        // Rows are laid out again only on a down event or when the target changes.
                        if (action == MotionEvent.ACTION_DOWN || itemNumber != dragPosition) {
                            if (moveListener != null) {
                                MoveListener listener = moveListener;
                                int from = dragPosition;
                            }
                            dragPosition = itemNumber;
                            // Index of the child that gets double height to open the gap; it moves
                            // one further when the target is below the source. E.g. first visible
                            // 0, source 1 and target 3 give child 4.
                            int numberOfElementsToSkip = dragPosition - getFirstVisiblePosition();
                            if (dragPosition > dragSourcePosition) {
                                numberOfElementsToSkip++;
                            }
                            View movedView = getChildAt(dragSourcePosition - getFirstVisiblePosition());

                            for(int i = 0; /* forever */; i++) {
                                View v = getChildAt(i);
                                if (v == null) {
                                    break;
                                }
                                int height = draggedItemHeight;
                                int visibility = View.VISIBLE;
                                if (v.equals(movedView)) {
                                    // hide the source item while hovering over it, collapse it otherwise
                                    if (dragPosition == dragSourcePosition) {
                                        visibility = View.INVISIBLE;
                                    } else {
                                        height = 1;
                                    }
                                } else if (i == numberOfElementsToSkip && dragPosition < getCount() - 1) {
                                    height = draggedItemHeight * 2;
                                    visibility = View.VISIBLE;
                                }
                                ViewGroup.LayoutParams params = v.getLayoutParams();
                                params.height = height;
                                v.setLayoutParams(params);
                                v.setVisibility(visibility);
                            } // for
                        } // if action was down

                        // If position == -1 then we don't do anything, and
                        // will wait for the next event.
                        if (y >= listHeight / 3) {
                            upperScrollBound = listHeight / 3;
                        }
                        if (y <= listHeight * 2 / 3) {
                            lowerScrollBound = listHeight * 2 / 3;
                        }

                        // Scroll?
                        int scrollAmount = 0;
                        if (y > lowerScrollBound) {
                            // The step is 16 in the outer half of the zone beyond a bound and 4 in
                            // the inner half; e.g. listHeight 900 and lower bound 600 give 4 at y
                            // 700 and 16 at y 800, since 800 exceeds (600+900)/2 = 750.
                            scrollAmount = y > (lowerScrollBound + listHeight) / 2 ? 16 : 4;

                        } else if (y < upperScrollBound) {
                            scrollAmount = y < upperScrollBound / 2 ? -16 : -4;
                        }
                        if (scrollAmount != 0) {
                            // Scrolling shifts the row at the middle of the list by the step
                            // through setSelectionFromTop. If the middle falls on a divider, a
                            // lower point is tried, and nothing scrolls when no view is found.
                            int firstmax = listHeight / 2;
                            int first = pointToPosition(0, firstmax);
                            if (first == AdapterView.INVALID_POSITION) {
                                first = pointToPosition(0, firstmax + getDividerHeight() + 64);
                            }
                            View firstView = getChildAt(first - getFirstVisiblePosition());
                            if (firstView != null) {
                                int top = firstView.getTop();
                                setSelectionFromTop(first, top - scrollAmount);
                            }
                        }

                    }  // itemNumber >= 0

                    break;
            }

            // Every event is consumed while a drag is active.
            return true;
        }

        return super.onTouchEvent(e);
    }

    /**
     * Removes the copy through a window manager fetched from the context, then clears dragView,
     * which ends drag handling in onTouchEvent.
     */
    final void removeDragView()
    {
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).removeView(dragView);
        dragView = null;
    }

    public final void setDropListener(DropListener l) {
        dropListener = l;
    }

    public final void setDraggableViewController(DraggableViewController c)
    {
    	draggableViewController = c;
    }
}

/*
 * ListView whose rows can be swiped. It implements SwipeScheduler by passing every call on to one
 * SwipeAutoCloser that it builds itself. The constructor gives that object the tutorial
 * preferences, this list, a Handler bound to the constructing thread's Looper, and the peek offset
 * read from a dimension resource in pixels. startPeek and cancelPeek are extra public delegations
 * that are not part of the interface.
 */
package pl.ixdavia.android.buyers.listings.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

import com.daimajia.swipe.SwipeLayout;

import pl.ixdavia.android.buyers.listings.ListingIdResources;
import pl.ixdavia.android.buyers.listings.item.SwipeTutorialPreferences;
import pl.ixdavia.android.buyers.listings.swipe.SwipeAutoCloser;
import pl.ixdavia.android.buyers.listings.swipe.SwipeScheduler;

public class SwipeableListView extends ListView implements SwipeScheduler {

    private SwipeAutoCloser swipeScheduler;

    public SwipeableListView(Context context) {
        this(context, null);
    }

    public SwipeableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With splitting off, a multi-touch gesture is not spread across several rows, so two rows
        // cannot be swiped at once.
        setMotionEventSplittingEnabled(false);

        final SwipeTutorialPreferences prefs = new SwipeTutorialPreferences(context);

        final float peekOffset = context.getResources()
                .getDimension(ListingIdResources.swipePeekOffset);

        final Handler handler = new Handler();
        swipeScheduler = new SwipeAutoCloser(prefs, this, handler, peekOffset);
    }

    @Override
    public final void scheduleCloseAfter(int closeDelay) {
        // The active row closes closeDelay ms later unless setActiveLayout cancels it first.
        swipeScheduler.scheduleCloseAfter(closeDelay);
    }

    @Override
    public final void setActiveLayout(SwipeLayout layout) {
        swipeScheduler.setActiveLayout(layout);
    }

    public final void startPeek() {
        swipeScheduler.startPeek();
    }

    public final void cancelPeek() {
        swipeScheduler.cancelPeek();
    }

    @Override
    public final void requestPeek() {
        swipeScheduler.requestPeek();
    }
}

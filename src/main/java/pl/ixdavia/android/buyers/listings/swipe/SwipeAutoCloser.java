/*
 * Coordinates the swipe rows of one list through a single Handler. It keeps at most one open row
 * in activeLayout, closing the previous row when another becomes active. A close can be posted
 * with a delay and is cancelled when a new active row is set. A tutorial peek is posted once, one
 * second after startPeek. CloseActiveTask and PeekTask read this object's package-private fields
 * when they run.
 */
package pl.ixdavia.android.buyers.listings.swipe;

import android.os.Handler;
import android.widget.AdapterView;

import com.daimajia.swipe.SwipeLayout;

import java.util.concurrent.TimeUnit;

import pl.ixdavia.android.buyers.listings.item.SwipeTutorialPreferences;

public final class SwipeAutoCloser {

    static final long peekDelayMillis = TimeUnit.SECONDS.toMillis(1);

    private final Handler handler;
    final AdapterView listView;
    final float peekOffset;
    final SwipeTutorialPreferences peekHelper;
    /**
     * Read and cleared by CloseActiveTask when the delayed close runs.
     */
    SwipeLayout activeLayout;
    /**
     * Set on the first startPeek and never reset, so each instance posts the peek at most once,
     * even after cancelPeek.
     */
    private boolean peekScheduled;
    private Runnable closeTask = new CloseActiveTask(this);
    private Runnable peekTask = new PeekTask(this);

    public SwipeAutoCloser(
            SwipeTutorialPreferences peekHelper, AdapterView listView,
            Handler handler, float peekOffset) {
        this.peekHelper = peekHelper;
        this.peekOffset = peekOffset;
        this.listView = listView;
        this.handler = handler;
    }

    public final void scheduleCloseAfter(int delayMs) {
        handler.postDelayed(closeTask, delayMs);
    }

    public final void setActiveLayout(SwipeLayout layout) {
        // Only one item may stay open at a time.
        if (activeLayout != null && activeLayout != layout) {
            activeLayout.close(true, false);
        }
        // Drops any pending close, so a close scheduled for an earlier row cannot shut the row
        // that has just become active.
        handler.removeCallbacks(closeTask);
        activeLayout = layout;
    }

    public final void startPeek() {
        if (!peekScheduled) {
            peekScheduled = true;
            handler.postDelayed(peekTask, peekDelayMillis);
        }
    }

    public final void cancelPeek() {
        handler.removeCallbacks(peekTask);
    }

    public final void requestPeek() {
        // Only records that the tutorial was shown; it posts nothing.
        peekHelper.markSwipeTutorialShown();
    }
}

/*
 * A layout that shows one child at a time and switches children either instantly or through a
 * ViewTransition. It keeps the displayed index and a first-run flag. The first switch request,
 * including the one posted at construction, only sets visibility, so the starting child never
 * animates in. Later requests animate forward or backward, by comparing the new index with the
 * current one or by following a direction the caller gives.
 */
package pl.ixdavia.android.buyers.common.ui.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ViewAnimator extends RelativeLayout {

    private static final int DEFAULT_TRANSITION_TYPE = TransitionType.SLIDE;
    private int transitionType = DEFAULT_TRANSITION_TYPE;

    /**
     * Only an index: it is updated even on instant switches and is never checked against the child
     * count.
     */
    private int displayedChild = 0;
    /**
     * Package-visible so that InitialDisplayRunnable can read it; the first switch request clears
     * it.
     */
    boolean firstRun = true;

    public ViewAnimator(Context context) {
        super(context);
        init();
    }

    public ViewAnimator(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void init() {
        // Posted rather than run now, so children added after the constructor already exist when
        // child 0 is first shown.
        post(new InitialDisplayRunnable(this));
    }

    public final void setDisplayedChild(int whichChild) {
        setDisplayedChildAnimated(whichChild, true);
    }

    public final void setDisplayedChildWithType(int whichChild, int direction) {
        View currentView = getChildAt(displayedChild);
        View nextView = getChildAt(whichChild);

        // The first request, one for the already shown child, or one made while the current
        // index has no child only switches visibility and never animates.
        if (consumeFirstRun() || whichChild == displayedChild || currentView == null) {
            showOnlyChild(whichChild);
        } else {
            // The caller's direction is used as given, so a higher index can still slide backward.
            ViewTransition.create(transitionType, direction).start(currentView, nextView);
        }

        displayedChild = whichChild;
    }

    public final void setDisplayedChildAnimated(int whichChild, boolean animateIfRight) {
        View currentView = getChildAt(displayedChild);
        View nextView = getChildAt(whichChild);

        if (consumeFirstRun() || whichChild == displayedChild || currentView == null) {
            showOnlyChild(whichChild);
        } else if (whichChild > displayedChild && animateIfRight) {
            ViewTransition.create(transitionType, TransitionDirection.FORWARD).start(currentView, nextView);
        } else if (whichChild < displayedChild && animateIfRight) {
            ViewTransition.create(transitionType, TransitionDirection.BACKWARD).start(currentView, nextView);
        } else {
            showOnlyChild(whichChild);
        }

        displayedChild = whichChild;
    }

    public final int getDisplayedChild() {
        return displayedChild;
    }

    /**
     * An index with no child hides every child.
     */
    private void showOnlyChild(int child) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            if (i == child) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only once, so exactly one switch is forced to be instant.
     */
    private boolean consumeFirstRun() {
        if (firstRun) {
            firstRun = false;
            return true;
        } else {
            return false;
        }
    }
}

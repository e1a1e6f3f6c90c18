/*
 * Swipeable list row built on SwipeLayout that records whether the user toggled it open or closed,
 * keeps a single swipe listener that maps library events to ListingSwipeCallbacks, and can slide
 * to a partial offset for the tutorial peek. The flags are set only by toggleByUser and stay set
 * until the matching clear method is called, so callers can tell a user toggle apart from other
 * opens and closes. setOffset runs the surface and bottom views through BounceSlideAnimator, whose
 * listener shows the bottom view only during the slide.
 */
package pl.ixdavia.android.buyers.listings.view;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import pl.ixdavia.android.buyers.listings.animation.BounceSlideAnimator;

public class ListingItemSwipeLayout extends SwipeLayout {

    private final BounceSlideAnimator animationHelper;
    private boolean leftSwipeFlag;
    private boolean rightSwipeFlag;
    private SimpleSwipeListener internalSwipeListener;

    public ListingItemSwipeLayout(Context context) {
        this(context, null);
    }

    public ListingItemSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListingItemSwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The listener holds this layout so it can show getCurrentBottomView() only while a slide runs.
        animationHelper = new BounceSlideAnimator(new ListingAnimationListener(this));
    }

    public final void clearLeftSwipeFlag() {
        leftSwipeFlag = false;
    }

    public final void clearRightSwipeFlag() {
        rightSwipeFlag = false;
    }

    public final void toggleByUser() {
        // A closed row is about to open, so the left flag is set; an open row sets the right flag.
        // Any other status sets neither, but the row still toggles.
        if (getOpenStatus() == Status.Close) {
            leftSwipeFlag = true;
        } else if (getOpenStatus() == Status.Open) {
            rightSwipeFlag = true;
        }
        toggle();
    }

    public final boolean hasLeftSwipeFlag() {
        return leftSwipeFlag;
    }

    public final boolean hasRightSwipeFlag() {
        return rightSwipeFlag;
    }

    public final void setOnSwipeListener(ListingSwipeCallbacks callback) {
        // Removes the listener added by an earlier call, so at most one ListingSwipeListener is
        // attached.
        super.removeSwipeListener(internalSwipeListener);
        internalSwipeListener = null;
        internalSwipeListener = new ListingSwipeListener(this, callback);
        super.addSwipeListener(internalSwipeListener);
    }

    /**
     * Both getSurfaceView() and getCurrentBottomView() slide to the same targetPercent through one animator.
     */
    public final void setOffset(float targetPercent) {
        animationHelper.slide(getSurfaceView(), targetPercent);
        animationHelper.slide(getCurrentBottomView(), targetPercent);
    }

}

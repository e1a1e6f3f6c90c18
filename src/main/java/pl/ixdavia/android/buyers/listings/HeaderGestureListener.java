/*
 * Turns scroll and fling gestures on the listing into a header offset, and keeps the controller's
 * state field as a three-step machine. Each handler refreshes the controller's scroll distance and
 * caps the offset at minus the header height. It then adjusts the offset by state, pads the
 * listing by the header's remaining visible height and jumps the header to the offset. Nothing
 * moves unless the controller has marked the header scrollable. Every callback returns false, so
 * the gesture is never consumed and the listing still scrolls normally.
 */
package pl.ixdavia.android.buyers.listings;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class HeaderGestureListener implements GestureDetector.OnGestureListener {
    final ScrollHeaderController outer;

    HeaderGestureListener(final ScrollHeaderController controller) {
        this.outer = controller;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // silence is a gold
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The scroll distance is re-read before every decision; it stays 0 until the controller
        // has measured row offsets.
        outer.scrollY = outer.computeScrollY();

        if (outer.headerScrollable) {
            // Updates header position
            int maxed = Math.max(-outer.scrollY, -outer.headerHeight);
            switch (outer.state) {
                // In STATE_OUT the header stays at 0 unless the content has moved past the top and
                // the finger moves up (positive distanceY); only then does the offset follow the
                // scroll and the state become in-progress.
                case ScrollHeaderController.STATE_OUT:
                    if (maxed > 0) {
                        maxed = 0;
                    }
                    if (maxed < 0 && distanceY > 0) {
                        outer.state = ScrollHeaderController.STATE_IN_PROGRESS;
                    } else {
                        maxed = 0;
                    }
                    break;
                // While in progress the offset follows the scroll, and the state becomes STATE_IN
                // once the offset lies strictly between 0 and minus the header height.
                case ScrollHeaderController.STATE_IN_PROGRESS:
                    if (outer.isWithinHeaderRange(maxed)) {
                        outer.state = ScrollHeaderController.STATE_IN;
                    }
                    break;
                // In STATE_IN a positive offset snaps back to 0 and STATE_OUT, and reaching the
                // full header height returns to in-progress.
                case ScrollHeaderController.STATE_IN:
                    if (maxed > 0) {
                        outer.state = ScrollHeaderController.STATE_OUT;
                        maxed = 0;
                    }
                    if (maxed <= -outer.headerHeight) {
                        outer.state = ScrollHeaderController.STATE_IN_PROGRESS;
                    }
                    break;
                default:
                    maxed = 0;
            }

            // The padding equals the header's still-visible height: a 100-pixel header at offset
            // -40 pads by 60, and a fully hidden header pads by 0.
            outer.setListingPadding(outer.headerHeight + maxed);
            outer.animateHeaderTo(maxed);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // silence is a gold
    }

    /**
     * Uses the same capping as onScroll, but a fling settles the header at one end instead of
     * following the finger.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        outer.scrollY = outer.computeScrollY();

        if (outer.headerScrollable) {
            int maxed = Math.max(-outer.scrollY, -outer.headerHeight);
            // Updates header position
            switch (outer.state) {
                case ScrollHeaderController.STATE_OUT:
                    if (maxed > 0) {
                        maxed = 0;
                    }

                    if (maxed < 0) {
                        outer.state = ScrollHeaderController.STATE_IN_PROGRESS;
                    }

                    // This overrides the check above: velocityY of at most 10 (an upward or
                    // near-still fling) hides the header fully, and anything faster downward shows
                    // it at 0.
                    if (velocityY <= 10) {
                        maxed = -outer.headerHeight;
                        outer.state = ScrollHeaderController.STATE_IN_PROGRESS;
                    } else {
                        outer.state = ScrollHeaderController.STATE_OUT;
                        maxed = 0;
                    }

                    break;
                case ScrollHeaderController.STATE_IN_PROGRESS:
                    if (outer.isWithinHeaderRange(maxed)) {
                        outer.state = ScrollHeaderController.STATE_IN;
                    }
                    // From in-progress, a downward fling faster than 1000, or any downward fling
                    // while the first visible row is 0 or 1, shows the header. Otherwise it hides
                    // fully, e.g. velocity 500 at row 4 gives minus the header height.
                    if (velocityY > 1000 || (velocityY > 0 && outer.listingView.getFirstVisiblePosition() < 2)) {
                        outer.state = ScrollHeaderController.STATE_OUT;
                        maxed = 0;
                    } else {
                        maxed = -outer.headerHeight;
                    }
                    break;
                case ScrollHeaderController.STATE_IN:
                    if (maxed > 0) {
                        outer.state = ScrollHeaderController.STATE_OUT;
                        maxed = 0;
                    }
                    if (maxed <= -outer.headerHeight) {
                        outer.state = ScrollHeaderController.STATE_IN_PROGRESS;
                    }
                    break;
                default:
                    maxed = 0;
            }

            outer.setListingPadding(outer.headerHeight + maxed);
            outer.animateHeaderTo(maxed);
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e1) {
        return false;
    }
}

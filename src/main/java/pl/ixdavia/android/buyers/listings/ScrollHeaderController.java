/*
 * Slides a header over a listing as the user scrolls, working with the header listeners in this
 * package through shared package-private fields. onColumnsChanged measures row offsets, and
 * onContentReady installs the height updater and the gesture-driven touch listener. The gesture
 * listener then moves the header through computeScrollY, isWithinHeaderRange and animateHeaderTo.
 */
package pl.ixdavia.android.buyers.listings;

import android.view.GestureDetector;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

import pl.ixdavia.android.buyers.listings.deprecated.ListingViewBase;

public final class ScrollHeaderController extends ListingViewBase {
    public static final int STATE_OUT = 0;
    public static final int STATE_IN_PROGRESS = 1;
    public static final int STATE_IN = 2;

    int state = STATE_OUT;

    private int[] itemOffsets;
    private int viewportHeight;
    int scrollY;

    private boolean offsetsMeasured = false;
    int headerHeight;
    boolean headerScrollable = false;

    private TranslateAnimation translationAnimation;

    @Override
    public void onColumnsChanged(final int total) {
        if (total != 0) {
            listingView.setEnabled(true);

            int count = listingView.getAdapter().getCount();
            if (itemOffsets == null || itemOffsets.length != count) {
                itemOffsets = new int[count];
            }

            int offset = 0;
            for (int i = 0; i < count; i++) {
                View view = listingView.getAdapter().getView(i, null, listingView);
                // Each row comes from getView with no recycled view, so it needs its own layout
                // params before it can be measured.
                view.setLayoutParams(new AbsListView.LayoutParams(0, 0));
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Offsets are cumulative: row heights 80, 100 and 90 give offsets 0, 80 and 180.
                itemOffsets[i] = offset;
                offset += view.getMeasuredHeight();

                // After the first pass, measuring stops once the content fills the list's height
                // and the first six rows are measured.
                if (offsetsMeasured && listingView.getHeight() <= offset && i >= 5) {
                    headerScrollable = true;
                    break;
                }
            }

            offsetsMeasured = true;
            viewportHeight = listingView.getHeight();
            // This replaces the flag set inside the loop; it ends true only when the measured
            // content is at least as tall as the list.
            headerScrollable = viewportHeight <= offset;
        } else {
            listingView.setEnabled(false);
        }
    }

    @Override
    protected void onContentReady() {
        if (contentLayout != null) {
            contentLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new HeaderHeightUpdater(this));
        }

        setListingPadding(headerHeight);

        // Init gesture detector
        GestureDetector detector = new GestureDetector(new HeaderGestureListener(this));
        listingView.setOnTouchListener(new HeaderTouchListener(this, detector));
    }

    boolean isWithinHeaderRange(int value) {
        return value < 0 && value > -headerHeight;
    }

    /**
     * A zero-length animation from y to y with fill-after moves the header there instantly and
     * holds it there.
     */
    void animateHeaderTo(int y) {
        translationAnimation = new TranslateAnimation(0, 0, y, y);
        translationAnimation.setFillAfter(true);
        translationAnimation.setDuration(0);
        translationAnimation.setAnimationListener(new HeaderAnimationListener(this, y));
        contentLayout.startAnimation(translationAnimation);
    }

    int computeScrollY() {
        if (!offsetsMeasured) return 0;

        int visible = listingView.getFirstVisiblePosition();
        // The distance is exact only while the first visible row is 0 to 5, the rows the early
        // stop still measures. Beyond that it reports one pixel past the viewport height.
        return visible >= 0 && visible <= 5 && visible < itemOffsets.length
                ? itemOffsets[listingView.getFirstVisiblePosition()] - listingView.getChildAt(0).getTop()
                : viewportHeight + 1;
    }
}

/*
 * A FrameLayout that inflates a list and can float a header view over the list's top, moving the
 * header as the list scrolls. computeScrollOffset measures the row tops once and caches them in
 * itemOffsets. getScrollOffset then turns the first visible row and its top into a pixel scroll
 * distance, and moveHeader shifts the header with a zero-length translate animation. setHeaderView
 * rebuilds the layout, padding the list by the overlay height so its first rows start below the
 * header. Touches on the list go to a TouchListener together with a GestureDetector built over
 * GestureListener.
 */
package pl.ixdavia.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;

import cz.aukro.R;

public class GesturedListView extends FrameLayout {

    /**
     * itemOffsets[i] is the total height of the rows before row i; for example, row heights 100
     * and 80 give offsets 0 and 100.
     */
    int[] itemOffsets;
    /**
     * Once this is true, computeScrollOffset reuses the cached offsets and does not measure again.
     */
    boolean itemOffsetsReady = false;

    ListView listView;
    View headerView;

    TranslateAnimation overlayAnimation;
    /**
     * Header overlay height in pixels, used as the list's top padding and as the range for
     * isInsideOverlay; it stays 0 until setHeaderView.
     */
    int overlayHeight;
    int scrollOffset;

    /**
     * The list's height, captured when the offsets are measured.
     */
    int listHeight;

    int mState = 0;

    static boolean isInsideOverlay(GesturedListView view, int offset) {
        // True only strictly between -overlayHeight and 0; with overlayHeight 120, -50 is inside,
        // while 0 and -120 are not.
        return offset < 0 && offset > -view.overlayHeight;
    }

    static int computeScrollOffset(GesturedListView view) {
        int offset;
        if (view.itemOffsetsReady) {
            int firstVisible = view.listView.getFirstVisiblePosition();
            // Beyond the first two rows, no exact offset is computed: listHeight + 1 is returned
            // (801 for an 800-pixel list), which places the offset past the list's height.
            offset = firstVisible != 0 && firstVisible != 1 ? view.listHeight + 1 : view.getScrollOffset();
        } else {
            // Measure every item once to record the top offset of each row
            int count = view.listView.getAdapter().getCount();
            // Allocated only once, sized to the adapter's count at the first measurement.
            if (view.itemOffsets == null) {
                view.itemOffsets = new int[count];
            }
            int total = 0;
            for (int i = 0; i < count; i++) {
                View item = view.listView.getAdapter().getView(i, null, view.listView);
                // Unspecified measure specs give each row its natural height.
                item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.itemOffsets[i] = total;
                total += item.getMeasuredHeight();
            }
            view.itemOffsetsReady = true;
            view.listHeight = view.listView.getHeight();
            offset = view.getScrollOffset();
        }
        return offset;
    }

    static void moveHeader(GesturedListView view, int offset) {
        // Translating from and to the same offset with zero duration, with fill-after, moves the
        // header instantly and keeps it there.
        view.overlayAnimation = new TranslateAnimation(0.0F, 0.0F, offset, offset);
        view.overlayAnimation.setFillAfter(true);
        view.overlayAnimation.setDuration(0L);
        view.headerView.startAnimation(view.overlayAnimation);
    }
    
    public GesturedListView (Context context) {
        super(context);
        final LayoutInflater li = LayoutInflater.from(context);
        final View view = li.inflate(R.layout.gestured_listview_layout,
                this);
        listView = (ListView) view.findViewById(android.R.id.list);
        // With no header yet, initViews skips the header setup during construction.
        headerView = null;
        initViews();
    }

    public GesturedListView (Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater li = LayoutInflater.from(context);
        final View view = li.inflate(R.layout.gestured_listview_layout,
                this);
        listView = (ListView) view.findViewById(android.R.id.list);
        headerView = null;
        initViews();
    }

    public GesturedListView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final LayoutInflater li = LayoutInflater.from(context);

        final View view = li.inflate(R.layout.gestured_listview_layout,
                this);
        listView = (ListView) view.findViewById(android.R.id.list);
        headerView = null;
        initViews();
    }

    private void initViews() {
        if (headerView != null) {
            // The header spans the full width with wrapped height, starts hidden, and gets a
            // layout listener.
            final LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(headerView, lp);
            headerView.setVisibility(GONE);
            headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        listView.setLayoutParams(lp);
        listView.setId(android.R.id.list);
        // Top padding equal to the overlay height keeps the first rows from sitting under the
        // header.
        listView.setPadding(0,
                overlayHeight, 0, 0);

        final GestureDetector gestureDetector = new GestureDetector(new GestureListener(this));
        listView.setOnTouchListener(new TouchListener(this, gestureDetector));
    }

    final int getScrollOffset() {
        int firstVisible = listView.getFirstVisiblePosition();
        // Needs at least one child on screen and itemOffsets already filled by
        // computeScrollOffset.
        int top = listView.getChildAt(0).getTop();

        // For example, first visible row 3 at offset 500 with its top at -20 gives 520.
        return itemOffsets[firstVisible] - top;
    }

    public final void setHeaderView(View headerView) {
        this.headerView = headerView;
        // overlayHeight is set before initViews so that the list padding uses it.
        overlayHeight = getResources().getDimensionPixelSize(R.dimen.searchHeaderOverlayHeight);

        // The list is removed and re-added at index 0 so it draws beneath the header that
        // initViews adds.
        removeView(listView);
        initViews();
        addView(listView, 0);
    }

    public final void resetOverlayHeight(int offset) {
        // Removes the reserved top space; with overlayHeight at 0, isInsideOverlay is false for
        // every offset.
        overlayHeight = 0;
        listView.setPadding(0,
                overlayHeight, 0, 0);
    }

    public final void showHeaderView(int offset) {
        // Only makes the header visible; its position is left to moveHeader.
        headerView.setVisibility(VISIBLE);
    }
}

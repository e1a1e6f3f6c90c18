package pl.ixdavia.android.buyers.listings.deprecated;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.GridView;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.listings.ListingDimensionResources;
import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.adapter2.BaseListingAdapter;
import pl.ixdavia.android.buyers.listings.adapter2.GalleryOfferAdapter;
import pl.ixdavia.android.buyers.listings.adapter2.RowOfferAdapter;
import pl.ixdavia.android.buyers.listings.item.SwipeTutorialPreferences;
import pl.ixdavia.android.buyers.listings.swipe.SwipeAutoCloser;
import pl.ixdavia.android.buyers.listings.swipe.SwipeScheduler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchToggler;
import pl.ixdavia.android.buyers.listings.offers.watched.WatchedOffersStore;

/**
 * Grid-based listing of offers that can switch between a single-column row
 * mode and a two-column gallery mode.
 *
 * The mode may be changed at any time using {@link #setViewMode(pl.ixdavia.android.buyers.listings.ListingLayout, boolean)}
 * method.
 *
 * This view is backed by a {@link ListingAdapter}. You can set adapter
 * on this target using {@link #setListingAdapter(ListingAdapter)} method
 *
 * Offer clicks are passed to the {@link OfferClickListener} set with
 * {@link #setOfferListener(OfferClickListener)}.
 *
 * The renderers created for each view mode use the styles set with
 * {@link #setItemStyle} and {@link #setDisplayStyle}.
 */
@Deprecated
public class ListingView extends GridView implements SwipeScheduler {

    /**
     * Assigned only through setListingAdapter. setViewMode does nothing but store the mode until
     * this is non-null.
     */
    private ListingAdapter adapter;

    private ListingLayout viewMode;

    private OfferClickListener offerListener;

    private WatchToggler itemStyle;

    private WatchedOffersStore displayStyle;

    private SwipeAutoCloser swipeController;

    /**
     * Listeners registered through addOnScrollListener. Duplicates are kept and none are ever
     * removed here.
     */
    List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();

    public ListingView(Context context) {
        super(context);
        init();
    }

    public ListingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public final void setActiveLayout(@NonNull SwipeLayout layout) {
        swipeController.setActiveLayout(layout);
    }

    @Override
    public final void scheduleCloseAfter(int s) {
        swipeController.scheduleCloseAfter(s);
    }

    public final void closeSwipes() {
        swipeController.startPeek();
    }

    public final void openSwipes() {
        swipeController.cancelPeek();
    }

    @Override
    public final void requestPeek() {
        swipeController.requestPeek();
    }

    private void init() {
        // Touch events are not split between children, so only one row can receive a gesture at a
        // time and two rows cannot be swiped together.
        setMotionEventSplittingEnabled(false);
        SwipeTutorialPreferences swipePreferences = new SwipeTutorialPreferences(getContext());
        float swipePeekOffset = getResources().getDimension(ListingDimensionResources.swipe_peek_offset);
        // Handler() binds to the Looper of the thread constructing the view, so the view must be
        // created on a thread that has one, normally the main thread.
        swipeController = new SwipeAutoCloser(swipePreferences, this, new Handler(), swipePeekOffset);
        // Calling super places the forwarder in the grid's single scroll-listener slot. Extra
        // listeners go through addOnScrollListener.
        super.setOnScrollListener(new ScrollForwarder(this));
    }

    /**
     * Sets the adapter to use to manage
     * this listing.
     *
     * @param adapter the interface to set as adapter
     * @see #setOfferListener
     * @see #setDisplayStyle
     * @see #setItemStyle
     */
    public final void setListingAdapter(ListingAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    /**
     * Sets the offer click listener to use to receive
     * single item click events.
     *
     * @param listener the listener to set
     */
    public final void setOfferListener(OfferClickListener listener) {
        this.offerListener = listener;
    }

    /**
     * Sets and reflects the requested listing mode.
     *
     * If <b>GALLERY</b> is requested, the listing view switches to two-column mode;
     * any other mode displays a single column of rows.
     *
     * If no adapter is set yet, the mode is only stored.
     *
     * @param viewMode the mode to display
     * @param animate true to re-attach the adapter and keep the scroll position
     *                when the mode changes
     */
    public final void setViewMode(ListingLayout viewMode, boolean animate) {

        // Without an adapter there is nothing to re-render, so the mode is only remembered. A null
        // mode clears the stored one and changes nothing on screen.
        if (adapter == null || viewMode == null) {
            this.viewMode = viewMode;
            return;
        }

        // Read before the column count changes so the same item can be scrolled back into view
        // afterwards.
        int nextShownItem = getFirstVisiblePosition();

        BaseListingAdapter renderer;

        // Any value other than GALLERY, including ones added later, falls to the single-row
        // renderer.
        switch (viewMode) {
            default:
                // A new renderer is built on every call from the current styles, so setItemStyle
                // and setDisplayStyle only take effect on the next setViewMode.
                renderer = new RowOfferAdapter(getContext(), itemStyle, displayStyle);
                break;
            case GALLERY:
                renderer = new GalleryOfferAdapter(getContext(), itemStyle, displayStyle);
                break;
        }

        adapter.setDelegate(renderer);
        adapter.setOfferListener(offerListener);

        if (viewMode == ListingLayout.GALLERY) {
            setNumColumns(2);
        } else {
            setNumColumns(1);
        }

        // Compares against the previously stored mode, which is why this.viewMode is updated only
        // after this block. Re-attaching the adapter resets the scroll position, and setSelection
        // restores the first visible item. Without animate, or when the mode is unchanged, the
        // adapter is not re-attached.
        if (animate && !viewMode.equals(this.viewMode)) {
            setListingAdapter(adapter);
            setSelection(nextShownItem);
        }

        this.viewMode = viewMode;
    }

    /**
     * Sets the display style passed to the renderers.
     *
     * @param style the new display style
     */
    public final void setDisplayStyle(WatchedOffersStore style) {
        displayStyle = style;
    }

    /**
     * Sets the item style passed to the renderers.
     *
     * @param style the new item style
     */
    public final void setItemStyle(WatchToggler style) {
        itemStyle = style;
    }

    public final void addOnScrollListener(OnScrollListener onScrollListener){
        scrollListeners.add(onScrollListener);
    }
}

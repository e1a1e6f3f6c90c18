/*
 * Wraps whatever scroll listener a list view already has, found by reading AbsListView's private
 * listener field through reflection. Each change of first visible item starts a screen capture and
 * restarts a 200 ms timer. Once scrolling pauses that long, ScrollSettleRunnable tracks and
 * registers the list's views. Scroll callbacks reach the wrapped listener only after duplicate
 * filtering. The client and the reflected field are static and shared by every instance.
 */
package com.optimizely.tracking;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.AbsListView;

import com.optimizely.OptimizelyClient;
import com.optimizely.network.ScreenCapture;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/** Decorates a {@link AbsListView.OnScrollListener}, handling new ListView layouts when scrolling stops.
 */
class ListViewScrollListener
        implements AbsListView.OnScrollListener {
    /**
     * Listener installed before wrapping; null when the list had none.
     */
    @Nullable private final AbsListView.OnScrollListener delegate;
    @NonNull private final Handler handler = new Handler();
    @NonNull private final Runnable settleRunnable = new ScrollSettleRunnable(this);
    /**
     * Held weakly so the listener does not keep the list alive; callbacks from any other view are
     * ignored.
     */
    final WeakReference<AbsListView> viewRef;
    private final ScreenCapture screenCapture;

    /**
     * Both start at 0, so a first onScroll at item 0, or a first state change to SCROLL_STATE_IDLE
     * (0), is dropped and not forwarded.
     */
    private int lastFirstVisibleItem;
    private int lastScrollState;

    static OptimizelyClient optimizely;
    private static Field listenerField;

    private ListViewScrollListener(@Nullable final AbsListView.OnScrollListener listener, @NonNull AbsListView view, @NonNull ScreenCapture screenCapture) {
        delegate = listener;
        viewRef = new WeakReference<>(view);
        this.screenCapture = screenCapture;
    }

    public static void attach(@Nullable final AbsListView view, @NonNull final ScreenCapture screenCapture, @NonNull final OptimizelyClient opt) {
        // Only the first client passed in is kept; later calls with another client don't replace
        // it.
        if (optimizely == null) optimizely = opt;
        if (listenerField == null) {
            try {
                listenerField = AbsListView.class.getDeclaredField("mOnScrollListener");
                if (listenerField == null) return;
                listenerField.setAccessible(true);
            } catch (Exception e) {
                optimizely.log(true, "OptimizelyScrollViewListener", "Failure in finding on scroll listener for listview {%s} ", view);
                return;
            }
        }

        if (view != null) {
            final AbsListView.OnScrollListener currentListener = getExistingListener(view, opt);
            // Already wrapped lists are skipped, so repeated attach calls don't build chains of
            // wrappers.
            if (!(currentListener instanceof ListViewScrollListener)) {
                view.setOnScrollListener(new ListViewScrollListener(currentListener, view, screenCapture));
            }
        }
    }

    @Nullable
    private static AbsListView.OnScrollListener getExistingListener(@NonNull AbsListView view, @Nullable OptimizelyClient optimizely) {
        AbsListView.OnScrollListener currentListener;
        try {
            assert listenerField != null;
            final Object listener = listenerField.get(view);
            currentListener = listener == null ? null : (AbsListView.OnScrollListener) listener;
        } catch (Exception e) {
            currentListener = null;
            if (optimizely != null) {
                optimizely.log(true, "OptimizelyScrollViewListener", "Failure in finding on scroll listener for listview {%s} ", view);
            }
        }
        return currentListener;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        if (view != viewRef.get() || scrollState == lastScrollState) {
            return;
        }
        lastScrollState = scrollState;
        if (delegate != null) delegate.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        if (view != viewRef.get() || firstVisibleItem == lastFirstVisibleItem) {
            return;
        }

        lastFirstVisibleItem = firstVisibleItem;
        // Removing before posting debounces the settle step: with scroll steps 100 ms apart, each
        // one pushes the run back, so it fires 200 ms after the last step.
        handler.removeCallbacks(settleRunnable);
        handler.postDelayed(settleRunnable, 200L);
        screenCapture.startCapture();

        if (delegate != null) delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}

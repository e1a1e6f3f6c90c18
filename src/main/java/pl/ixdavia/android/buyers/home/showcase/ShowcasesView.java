/*
 * Frame layout holding a ViewPager of showcase images, with a dot indicator overlaid at the bottom
 * centre. init builds the pager, adapter and indicator, then starts auto-scroll: AutoScrollTask
 * moves one page every 7000 ms on the handler. A touch stops auto-scroll until
 * setAutoScrollEnabled(true) is called again. setShowcases filters its input and replaces the
 * adapter, and a posted ShowcasesRefreshTask then updates the indicator. The package-private
 * fields are the state that the tasks and listeners read.
 */
package pl.ixdavia.android.buyers.home.showcase;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.DotIndicator;
import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.api.model.Showcase;
import pl.ixdavia.api.model.ShowcaseAction;

/**
 * Auto-scrolling pager of showcases with a dot indicator
 */
public class ShowcasesView extends FrameLayout {

    private static final String TAG = ShowcasesView.class.getSimpleName();

    /**
     * Only a change of this flag posts or removes the task, so repeated calls with the same value
     * never stack ticks.
     */
    private boolean autoScrollEnabled;

    /**
     * Replaced on every setShowcases; helpers always reach the current adapter through this field.
     */
    ShowcasesAdapter adapter;

    private ShowcaseClickCallback clickListener;
    ViewPager viewPager;
    private ScreenMetrics screenMetrics;

    private List<Showcase> showcases;
    private Collection<PlaceholderItem> placeholders;

    DotIndicator dotIndicator;

    /**
     * Bound to the constructing thread's looper, normally the UI thread, so ticks run there.
     */
    Handler handler = new Handler();

    /**
     * AutoScrollTask re-posts this field, so the same instance is scheduled and removed each time.
     */
    Runnable autoScrollTask;

    public ShowcasesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowcasesView(Context context) {
        super(context);
        init();
    }

    private void init() {
        final Context context = getContext();

        placeholders = new ArrayList<>();
        showcases = new ArrayList<>();

        viewPager = new ViewPager(context);
        // With side padding and clipToPadding off, neighbouring pages show inside the padding on
        // landscape screens.
        viewPager.setClipToPadding(false);

        screenMetrics = new ScreenMetrics(context);

        int sidePadding = screenMetrics.getSidePadding();
        viewPager.setPadding(sidePadding, 0, sidePadding, 0);
        viewPager.setPageMargin(ViewCollapser.dipToPx(context, 20));

        adapter = new ShowcasesAdapter(context, showcases, placeholders);
        // clickListener is still null during init; setClickListener passes the real one later.
        adapter.setClickListener(clickListener);
        viewPager.setAdapter(adapter);

        dotIndicator = new ShowcasesDotIndicator(context);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER);

        params.setMargins(0, 0, 0, ViewCollapser.dipToPx(context, 10));
        addView(dotIndicator, params);

        // Sends the initial empty state through the same path as real data, replacing the adapter
        // created above.
        setShowcases(new ArrayList<Showcase>());

        autoScrollTask = new AutoScrollTask(this);
        // The flag starts false, so this call posts the first tick.
        setAutoScrollEnabled(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //any touch stops auto scroll
        setAutoScrollEnabled(false);
        // Auto-scroll does not restart when the gesture ends, and the event still reaches the
        // pager normally.
        return super.dispatchTouchEvent(ev);
    }

    public final void stopAutoScroll() {
        // Cancels the pending tick directly without changing autoScrollEnabled.
        handler.removeCallbacks(autoScrollTask);
    }

    public void setClickListener(ShowcaseClickCallback clickListener) {
        this.clickListener = clickListener;
        // Also applied to the current adapter; setShowcases re-applies it to each new adapter.
        adapter.setClickListener(clickListener);
    }

    public final void setAutoScrollEnabled(boolean autoScrollEnabled) {
        if (autoScrollEnabled && !this.autoScrollEnabled) {
            //next tick in 7 sec
            handler.postDelayed(autoScrollTask, 7000);
        } else if (!autoScrollEnabled && this.autoScrollEnabled) {
            handler.removeCallbacks(autoScrollTask);
        }
        this.autoScrollEnabled = autoScrollEnabled;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after XML inflation, when the pager already has the FrameLayout params from init;
        // for example, a 1080 px short side gives a 385 px tall pager.
        final int height = screenMetrics.getContainerHeight();

        // The cast holds because init added the pager with FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        params.height = height;
        viewPager.setLayoutParams(params);
    }

    /**
     * Show included showcases, skipping those with an unknown action type
     *
     * @param shws Iterable collection of showcases
     */
    public final void setShowcases(Collection<Showcase> shws) {
        List<Showcase> items = new LinkedList<>();
        for (Showcase c : shws) {
            // Every showcase needs a non-null action; showcases with UNKNOWN type never get a
            // page.
            if (ShowcaseAction.Type.UNKNOWN != c.getAction().getType()) {
                items.add(c);
            }
        }

        showcases = items;
        // The adapter copies its lists when it is built, so new data needs a new adapter rather
        // than notifyDataSetChanged alone.
        adapter = new ShowcasesAdapter(getContext(), showcases, placeholders);
        adapter.setClickListener(clickListener);
        viewPager.setAdapter(adapter);

        // Deferred through the view's message queue, so the indicator keeps its old dot count
        // until the task runs.
        post(new ShowcasesRefreshTask(this));
    }

    final void updateIndicator() {
        // Uses the same priority as the adapter's getCount so dots match pages; for example, no
        // showcases and 2 placeholders give 2 dots.
        if (showcases.size() > 0) {
            dotIndicator.setDotCount(showcases.size());
        } else {
            dotIndicator.setDotCount(placeholders.size());
        }
        // Matches a freshly set adapter, which starts at its first page.
        dotIndicator.setSelectedDot(0);
    }

}

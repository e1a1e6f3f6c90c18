package pl.ixdavia.android.buyers.listings.deprecated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import pl.ixdavia.android.buyers.common.ui.PendingView;
import pl.ixdavia.android.buyers.common.ui.RetryListener;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.common.base.DataObserver;
import pl.ixdavia.android.common.base.DataSource;

/**
 * A list adapter that listens on a {@link DataSource} for changes and
 * displays a pending view while the source is empty or loading more.
 */
@Deprecated
public abstract class PendingListAdapter<L, D, H>
        extends BaseAdapter implements RetryListener, DataObserver {

    private final DataSource<L, D> source;

    private final Context context;

    private LayoutInflater inflater;

    private PendingView pendingView;

    private final int pendingLayout;

    private int pageRequestedAtSize = -1;

    /**
     * Initializes a new {@link PendingListAdapter} that wraps
     * <code>source</code> and registers itself as its observer.
     *
     * <p>This constructor uses the default message in error and empty
     * states.</p>
     *
     * @param context the context to use for displaying messages
     * @param source  the source to delegate to
     */
    public PendingListAdapter(Context context, DataSource<L, D> source) {
        this(context, source, ListingResourceIds.no_search_results);
    }

    /**
     * Initializes a new {@link PendingListAdapter} that wraps
     * <code>source</code> and registers itself as its observer.
     *
     * @param context    the context to use for displaying messages
     * @param source     the source to delegate to
     * @param emptyState the resource id for message to display on empty state
     */
    public PendingListAdapter(Context context, DataSource<L, D> source,
                              int emptyState) {
        // Only the application context is kept, so the adapter holds no reference to an Activity.
        this.context = context.getApplicationContext();
        this.source = source;
        this.pendingLayout = emptyState;

        // Registration happens during construction, before any subclass constructor body runs, so
        // callbacks can arrive before subclass fields are set.
        source.addObserver(this);
    }

    @Override
    public int getCount() {

        // One extra slot is reserved for the pending view. For example, 20 items while loading
        // with more pages available gives 21, and an empty source gives 1.
        boolean isLoadingMore = source.isLoading() && source.canLoadMore();
        boolean isEmpty = source.size() == 0;

        return (isLoadingMore || isEmpty) ?
                source.size() + 1 :
                source.size();
    }

    @Override
    public D getItem(int position) {
        // The extra pending slot, at index size(), has no backing item and yields null.
        return position >= source.size() ?
                null : source.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return source.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // check whether we are empty or whether we're loading more
        boolean shouldShowPendingView = source.size() == 0 || (source.isLoading() && position == getCount() - 1);

        if (shouldShowPendingView) {

            // Reaching the trailing slot while items exist advances the source a page and reloads
            // it, once per size.
            if (source.size() > 0 && source.size() != pageRequestedAtSize) {
                pageRequestedAtSize = source.size();
                source.nextPage();
                source.reload();
            }

            // When nothing more can load and the slot has an item, this falls through and the item
            // is drawn as a normal row.
            if (source.canLoadMore() || getItem(position) == null) {
                return getPendingView();
            }
        }

        H holder;
        View view;

        // checking for holder and inflation
        if (convertView == null || convertView.getTag() == null ||
                getItemViewType(position) != 0) {

            int res = getItemLayoutRes(position);
            LayoutInflater inflater = getInflater(parent);

            // With a null parent, the layout parameters declared on the layout's root are not
            // applied.
            view = inflater.inflate(res, null);
            holder = createHolder(position, view);

            // The holder is stored on the view so a recycled convertView can skip inflation.
            view.setTag(holder);
        } else {
            view = convertView;
            //noinspection unchecked
            holder = (H) convertView.getTag();
        }

        bindHolder(holder, getItem(position), position);

        return view;
    }

    protected abstract H createHolder(int position, View view);

    protected abstract void bindHolder(H holder, D item, int position);

    protected abstract int getItemLayoutRes(int position);

    protected final LayoutInflater getInflater(ViewGroup parent) {
        // Created once from the first parent's context and reused for every later parent.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return inflater;
    }

    /**
     * Returns a new or re-used instance of the pending view.
     */
    private PendingView getPendingView() {
        // Built lazily and cached. setMessage replaces the default message with the id passed to
        // the constructor.
        if (pendingView == null) {
            pendingView = new PendingView(context,
                    context.getString(ListingResourceIds.no_search_results_header),
                    context.getString(ListingResourceIds.no_search_results));
            pendingView.setMessage(pendingLayout);
            pendingView.setRetryListener(this);
        }
        return pendingView;
    }

    @Override
    public final void onSizeChanged(int size) {

        // An empty source switches the pending view to its empty state. Otherwise the cached view
        // is dropped so the next one is rebuilt fresh, and the list is refreshed.
        pageRequestedAtSize = -1;
        if (size == 0) {
            getPendingView().showEmpty();
            notifyDataSetChanged();
        } else {
            pendingView = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onError() {
        // Errors and retries are ignored while no pending view has been created.
        if (pendingView != null) {
            pendingView.showError();
        }
    }

    @Override
    public final void onRetry() {
        if (pendingView != null) {
            pendingView.showProgress();
            source.reload();
        }
    }

    protected final Context getContext() {
        return context;
    }
}

/*
 * Binds rows from a DataSource and shows a shared PendingView row at the end. getCount adds that
 * extra row whenever the source is loading with more to fetch, or is empty. getView asks for the
 * next page when the pending row is reached. The source's callbacks (onSizeChanged, onError) and
 * the view's onRetry then switch the pending view between empty, error and progress states.
 * Subclasses supply the row layout, holder creation and binding.
 */
package pl.ixdavia.android.buyers.offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import pl.ixdavia.android.buyers.common.ui.PendingView;
import pl.ixdavia.android.buyers.common.ui.RetryListener;
import pl.ixdavia.android.common.base.DataObserver;
import pl.ixdavia.android.common.base.DataSource;

/**
 * Adapter that renders {@link PendingView} as a last position item to inform the user about
 * asynchronous data loading, data refresh errors, etc.
 */
public abstract class PendingBaseAdapter<T, D, H> extends BaseAdapter implements RetryListener,
        DataObserver {

    private final Context context;
    private final DataSource<T, D> dataSource;
    private LayoutInflater inflater;
    private PendingView pendingView;
    private final int pendingStyle;
    /**
     * The source size at which the last nextPage was requested, or -1 when none has been requested
     * since the size last changed.
     */
    private int pageRequestedAtSize = -1;

    public PendingBaseAdapter(Context context,
            DataSource<T, D> dataSource, int pendingStyle) {
        this.context = context;
        this.dataSource = dataSource;
        this.pendingStyle = pendingStyle;
        dataSource.addObserver(this);
    }

    @Override
    public int getCount() {
        // Example: 20 items, loading, and more can load gives 21 rows; 0 items gives 1 row; 20
        // items not loading gives 20.
        boolean shouldShowPendingItem = (dataSource.isLoading() && dataSource.canLoadMore())
                || dataSource.size() == 0;
        return shouldShowPendingItem ? dataSource.size() + 1 : dataSource.size();
    }

    @Override
    public D getItem(int position) {
        // Positions at or past the data, such as the pending row, yield null.
        return position >= dataSource.size() ? null : dataSource.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return dataSource.getItemId(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reaching the pending last row while more can load asks for the next page, once per size.
        // nextPage runs before reload so the reload fetches that page.
        if (dataSource.size() == 0 || (dataSource.isLoading() && position == getCount() - 1)) {

            // Example: at size 20 the first visit records 20 and requests a page, and later
            // rebinds at size 20 do nothing until onSizeChanged resets the guard.
            if (dataSource.size() > 0 && dataSource.size() != pageRequestedAtSize) {
                pageRequestedAtSize = dataSource.size();
                dataSource.nextPage();
                dataSource.reload();
            }

            // When nothing more can load and the position holds a real item, the code falls
            // through and binds that item as a normal row.
            if (dataSource.canLoadMore() || getItem(position) == null) {
                return getPendingView();
            }
        }

        H holder;
        // A recycled view is reused only when it carries a holder tag and the row type is 0;
        // otherwise a new row is inflated and tagged.
        if (convertView != null && convertView.getTag() != null
                && getItemViewType(position) == 0) {
            holder = (H) convertView.getTag();
        } else {
            int layout = getItemLayoutResource();
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            convertView = inflater.inflate(layout, null);
            holder = createViewHolder(position, convertView);
            convertView.setTag(holder);
        }

        bindViewHolder(holder, getItem(position), position);

        return convertView;
    }

    /**
     * Does nothing until the pending view has been created.
     */
    public final void requestPendingLayout() {
        if (pendingView != null) {
            pendingView.requestLayout();
        }
    }

    private PendingView getPendingView() {
        // Created once and reused, so every pending row in the list is the same view until
        // onSizeChanged discards it.
        if (pendingView == null) {
            pendingView = new PendingView(context,
                    context.getString(R.string.msg_no_offers_received),
                    context.getString(R.string.error_during_offers_receiving));
            pendingView.setMessage(pendingStyle);
            pendingView.setRetryListener(this);
        }
        return pendingView;
    }

    @Override
    public final void onSizeChanged(int size) {
        // Resetting the guard lets getView request another page at the new size.
        pageRequestedAtSize = -1;
        if (size == 0) {
            getPendingView().showEmpty();
            notifyDataSetChanged();
        } else {
            // Dropping the view makes the next pending row be built anew instead of keeping its
            // empty or error state.
            pendingView = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onError() {
        // Errors are shown only if a pending row has already been created; otherwise they are
        // ignored.
        if (pendingView != null) {
            pendingView.showError();
        }
    }

    @Override
    public final void onRetry() {
        // A retry reloads only while a pending view exists to show progress.
        if (pendingView != null) {
            pendingView.showProgress();
            dataSource.reload();
        }
    }

    /**
     * Supplies the layout that getView inflates for a data row.
     */
    protected abstract int getItemLayoutResource();
    protected abstract H createViewHolder(int position, View convertView);
    protected abstract void bindViewHolder(H holder, D data, int position);
}

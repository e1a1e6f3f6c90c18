/*
 * Lays out a listing in which header, footer and inserted positions show label rows and every
 * other position shows an offer drawn by a swappable delegate. Label rows are inflated and bound
 * here with the label binder. Offer rows go through the parent adapter's getView, which calls back
 * into createHolder and bindHolder, and both forward to the delegate. The delegate must be set
 * before any row is laid out, because label rows read its listing type and offer rows take its
 * layout, holder and binding from it.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.listings.ListingLayoutResources;
import pl.ixdavia.android.buyers.listings.adapter2.BaseListingAdapter;
import pl.ixdavia.android.buyers.listings.adapter2.LabelBinder;
import pl.ixdavia.android.buyers.listings.adapter2.LabelViewHolder;
import pl.ixdavia.android.buyers.listings.adapter2.ListingRow;
import pl.ixdavia.android.common.base.PagedDataSource;

/**
 * Renders offers through a {@link BaseListingAdapter} delegate and label rows
 * at the header, footer and inserted positions.
 */
@Deprecated
public class ListingAdapter<T, D, H extends RecyclerView.ViewHolder>
        extends PendingListAdapter {

    /**
     * A value of -1 means no header, since adapter positions start at zero.
     */
    protected int headerPosition = -1;

    protected int footerPosition = -1;

    /**
     * Positions given label rows besides the header and footer; the lookup is a linear scan of
     * this list.
     */
    protected List<Integer> insertedPositions = new ArrayList<>();

    protected List<Integer> hiddenPositions = new ArrayList<>();

    private BaseListingAdapter<H, D> delegate;

    private LabelBinder renderer;

    private OfferClickListener offerListener;

    private String currency;

    /**
     * Initializes a new {@link pl.ixdavia.android.buyers.listings.deprecated.ListingAdapter}
     * that wraps <code>source</code>.
     *
     * @param context        the context to use for displaying messages
     * @param source         the source to delegate to
     * @param messageLayouts the resource id for message to display on empty state
     */
    public ListingAdapter(Context context, PagedDataSource<T, D> source, int messageLayouts) {
        super(context, source, messageLayouts);
        renderer = new LabelBinder(context);
    }

    @Override
    protected Object createHolder(int position, View view) {
        return wrapViewHolder(position, view);
    }

    @Override
    protected void bindHolder(Object holder, Object item, int position) {
        // The parent passes null for positions past the end of the source, and the typed overload
        // skips binding for null items.
        bindHolder((H) holder, (D) item, position);
    }

    @Override
    protected int getItemLayoutRes(int position) {
        if (isSpecialPosition(position) || isInsertedPosition(position)) {
            return ListingLayoutResources.listing_label_row;
        } else {
            return delegate.getLayoutId();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if (isSpecialPosition(position) || isInsertedPosition(position)) {
            // Label rows ignore convertView and are inflated fresh on each call, so their views
            // are never recycled.
            view = getInflater(parent).inflate(getItemLayoutRes(position), parent, false);
            LabelViewHolder holder = new LabelViewHolder(view);

            // The item at a label position must be a ListingRow, or this cast throws.
            ListingRow row = (ListingRow) getItem(position);
            renderer.bindLabel(holder, row, currency, delegate.getListingType());
        } else {
            view = super.getView(position, convertView, parent);
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        if (isSpecialPosition(position) || isInsertedPosition(position)) {
            return 1;
        }
        return 0;
    }

    protected H wrapViewHolder(int position, View view) {
        return delegate.createViewHolder(view);
    }

    protected void bindHolder(H holder, D item, int position) {
        if (item != null) {
            // The listener is pushed to the delegate on every bind, so a listener set later
            // applies from the next bound row.
            delegate.setClickListener(offerListener);
            delegate.bindViewHolder(holder, item, position, null);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the position rather than the source's id, so an item's id changes when rows
        // before it are added or removed.
        return position;
    }

    public final void setDelegate(BaseListingAdapter renderer) {
        this.delegate = renderer;
    }

    public void setOfferListener(OfferClickListener listener) {
        this.offerListener = listener;
    }

    private boolean isSpecialPosition(int position) {
        return position == headerPosition || position == footerPosition;
    }

    private boolean isInsertedPosition(int position) {
        return insertedPositions.contains(position);
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }
}

/*
 * Common base for the listing adapters. It holds the application context and one ListingViewBinder
 * per adapter, and declares the layout, holder and binding contract that subclasses fill in. Item
 * clicks are routed through ListingClickListener to an optional OfferClickListener set with
 * setClickListener. Subclasses call attachClickListener during each bind, so the container's
 * listener always carries the item and position currently shown.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import pl.ixdavia.android.buyers.listings.ListingLayout;
import pl.ixdavia.android.buyers.listings.adapter.ListingItemBinder;
import pl.ixdavia.android.buyers.listings.deprecated.OfferClickListener;
import pl.ixdavia.android.buyers.listings.item.ListingViewBinder;
import pl.ixdavia.api.model.Offer;

public abstract class BaseListingAdapter<H extends RecyclerView.ViewHolder, D> {
    @Deprecated
    OfferClickListener clickListener;
    private ListingViewBinder helper;
    private Context context;

    public BaseListingAdapter(Context context) {
        // Only the application context is kept, and the helper below is built from it, so the
        // adapter does not hold on to the caller's context.
        this.context = context.getApplicationContext();
        this.helper = new ListingViewBinder(this.context);
    }

    public abstract ListingLayout getListingType();

    public final void setClickListener(OfferClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected final Context getContext() {
        return context;
    }

    protected final ListingViewBinder getHelper() {
        return helper;
    }

    protected final void attachClickListener(ViewGroup container, D item,
            int position, ListingItemBinder<D> callback) {
        // setOnClickListener replaces any earlier listener, so a recycled container never keeps a
        // stale item or position.
        container.setOnClickListener(new ListingClickListener(this, item, position, callback));
    }

    protected static boolean hasValidSource(Offer offer) {
        // True only when the source and its id are both non-null.
        return (offer.getSource() != null && offer.getSource().getId() != null);
    }

    public abstract int getLayoutId();

    @Deprecated
    public abstract H createViewHolder(View view);

    public abstract void bindViewHolder(H holder, D item,@Deprecated int position,
                                        ListingItemBinder<D> callback);
}

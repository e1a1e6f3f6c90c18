package pl.ixdavia.android.buyers.listings.offers;

import android.content.Context;

import pl.ixdavia.android.common.base.PagedDataSource;
import pl.ixdavia.api.input.OffersInput;
import pl.ixdavia.api.model.Sort;

/**
 * Paged data source of offers, driven by an {@link OffersInput}.
 */
public abstract class OffersPagingAdapter<R, D> extends PagedDataSource<R, D> {

    protected boolean morePagesAvailable = true;
    protected boolean moreItemsAvailable = true;

    public OffersPagingAdapter(Context context) {
        super(context);
    }

    private OffersInput offersInput;

    @Override
    public void reload() {
        // Points the input at the current page index, so subclasses must call this before sending
        // a request built from the input. setOffersInput must have run first.
        offersInput.setPage(getPageIndex());
    }

    public final OffersInput getOffersInput() {
        return offersInput;
    }

    /**
     * Clears loaded data and sets up new input.
     * @param offersInput new technical offers input parameters
     */
    public final void setOffersInput(OffersInput offersInput) {
        // Clearing before the swap keeps elements from the old input apart from the new one's. The
        // limit then follows the new input.
        clear();
        this.offersInput = offersInput;
        setLimit(this.offersInput.getLimit());
    }

    public void setSort(Sort sort) {
        // Loaded elements are dropped because they were sorted the old way. Needs an input already
        // set.
        clear();
        offersInput.setSort(sort);
    }

    @Override
    public boolean isLoading() {
        return morePagesAvailable;
    }

    @Override
    public final boolean canLoadMore() {
        return moreItemsAvailable;
    }
}

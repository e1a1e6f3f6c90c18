/*
 * Base for paged offer listings that keeps its request parameters in a MyAllegroInput. setInput
 * must supply the input before setSort or reload, since both write into it.
 */
package pl.ixdavia.my;

import android.content.Context;

import pl.ixdavia.android.buyers.listings.offers.OffersPagingAdapter;
import pl.ixdavia.api.input.MyAllegroInput;
import pl.ixdavia.api.model.Sort;

public abstract class MyAllegroListingPresenter<R, D> extends OffersPagingAdapter<R, D> {

    protected MyAllegroInput input;

    public MyAllegroListingPresenter(Context context) {
        super(context);
    }

    public final void setInput(MyAllegroInput myAllegroInput) {
        input = myAllegroInput;
    }

    @Override
    public final void setSort(Sort sort) {
        // Clearing first drops results fetched under the old sort.
        clear();
        input.setSort(sort);
    }

    @Override
    public void reload() {
        input.setPage(getPageIndex());
    }

    @Override
    public final boolean isLoading() {
        return morePagesAvailable;
    }
}

package pl.ixdavia.android.buyers.listings.deprecated;

import android.support.v4.app.ListFragment;

import pl.ixdavia.android.buyers.stub.BuyersStub;

/**
 * This is deprecated class to listing fragment.
 *
 * @deprecated
 */
@Deprecated
public class ListingListFragment extends ListFragment {
    /**
     * Created once per fragment instance and never replaced.
     */
    private final BuyersStub eventBus = new BuyersStub();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Fragment that builds a BuyersStub data model when it is constructed; onDestroy only calls the
 * superclass.
 */
package pl.ixdavia.android.buyers.offers;

import android.support.v4.app.Fragment;

import pl.ixdavia.android.buyers.stub.BuyersStub;

public class OffersFragment extends Fragment {

    private final BuyersStub dataModel = new BuyersStub();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Support-library fragment that ContestDetailsFragment extends; each instance creates its own
 * BuyersStub, and onDestroy only defers to the superclass.
 */
package pl.ixdavia.android.buyers.contests;

import android.support.v4.app.Fragment;

import pl.ixdavia.android.buyers.stub.BuyersStub;

public class BaseContestFragment extends Fragment {
    private final BuyersStub presenter = new BuyersStub();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

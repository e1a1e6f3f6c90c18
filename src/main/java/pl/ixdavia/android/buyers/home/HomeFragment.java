package pl.ixdavia.android.buyers.home;

import android.support.v4.app.Fragment;

import pl.ixdavia.android.buyers.stub.BuyersStub;

/**
 * Fragment for the home screen. onDestroy only defers to the framework.
 */
public class HomeFragment extends Fragment {
    private final BuyersStub presenter = new BuyersStub();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

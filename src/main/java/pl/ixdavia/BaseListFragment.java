package pl.ixdavia;

import android.support.v4.app.ListFragment;

import pl.ixdavia.android.buyers.stub.BuyersStub;

/**
 * Base ListFragment - a superclass of all fragments extending the class ListFragment in the application.
 */
public class BaseListFragment extends ListFragment {

    private final BuyersStub tracker = new BuyersStub();

    /**
     * This only delegates to ListFragment; subclasses overriding onDestroy must still call super.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

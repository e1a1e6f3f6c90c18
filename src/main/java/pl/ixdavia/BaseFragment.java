package pl.ixdavia;

import android.support.v4.app.Fragment;

import pl.ixdavia.android.buyers.stub.BuyersStub;

/**
 * Base Fragment - a superclass of all fragments in the application.
 */
public class BaseFragment extends Fragment {

    private final BuyersStub tracker = new BuyersStub();

    /**
     * This only delegates to the superclass; subclasses overriding onDestroy must still call
     * super.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

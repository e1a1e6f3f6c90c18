/*
 * Offers fragment whose view is just the inflated fragment_offers layout.
 */
package pl.ixdavia.android.buyers.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyOffersFragment extends OffersFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(LayoutRes.fragment_offers, container, false);
    }
}

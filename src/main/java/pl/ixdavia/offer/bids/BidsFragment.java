/*
 * Shows an offer's bids in a RecyclerView inside a ViewAnimator. When the view is built, the
 * hosting activity, read as a BidsView, gives the quantity type for the unit label and the offer
 * referrer. A BidsPresenter then loads the bids for that referrer, with this fragment as its
 * listener. A successful load fills the adapter and switches the animator to its second child, and
 * a failure ends in a warning or error dialog.
 */
package pl.ixdavia.offer.bids;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.offers.bids.BidsAdapter;
import pl.ixdavia.android.buyers.offers.bids.BidsListener;
import pl.ixdavia.android.buyers.offers.bids.BidsPresenter;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.UserBid;

/**
 * The bids of the offer that its {@link BidsView} activity names, loaded through the bids
 * presenter; the quantity type (0 item, 1 pair, 2 set) names the unit above the list.
 */
public class BidsFragment extends Fragment implements BidsListener {

    private static final int[] QUANTITY_LABELS = {
            R.string.quantityItem, R.string.quantityPair, R.string.quantitySet};

    private BidsAdapter bidsAdapter;
    private ViewAnimator animator;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The hosting activity must implement BidsView, or this cast throws here.
        final BidsView bidsView = (BidsView) getActivity();
        final View view = inflater.inflate(R.layout.bids_dialog, container, false);
        animator = (ViewAnimator) view.findViewById(R.id.animator);
        final RecyclerView listView = (RecyclerView) view.findViewById(R.id.bidsList);
        bidsAdapter = new BidsAdapter(inflater);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(bidsAdapter);
        final int quantityType = bidsView.getQuantityType();
        // A quantity type outside 0 to 2 leaves the label as it was in the layout.
        if (quantityType >= 0 && quantityType < QUANTITY_LABELS.length) {
            ((TextView) view.findViewById(R.id.quantityLabel)).setText(QUANTITY_LABELS[quantityType]);
        }
        final BidsPresenter presenter = new BidsPresenter(getActivity().getApplicationContext());
        // The listener is set before loadBids, so the results and errors reach this fragment.
        presenter.setListener(this);
        presenter.loadBids(bidsView.getOfferReferrer());
        return view;
    }

    @Override
    public void onBidsLoaded(final List<UserBid> bids) {
        bidsAdapter.setBids(bids);
        // Switches to the animator's second child only once the adapter holds the bids.
        animator.setDisplayedChild(1);
    }

    @Override
    public void onServerError(final ServerException exception) {
        // A failed connection shows a warning, and any other server failure shows an error.
        if (exception.isIOException()) {
            new DialogHelper(getActivity()).showDefaultWarning();
        } else {
            new DialogHelper(getActivity()).showDefaultError();
        }
    }

    @Override
    public void onGenericError() {
        // Other failures show the same warning as a failed connection.
        new DialogHelper(getActivity()).showDefaultWarning();
    }
}

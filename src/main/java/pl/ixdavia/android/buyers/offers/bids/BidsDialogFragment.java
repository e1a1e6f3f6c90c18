/*
 * Shows a dialog that lists the bids on one offer. newInstance packs the offer id and quantity
 * type into the arguments, and onCreate reads them back and reports the screen. createContentView
 * builds the list, starts a BidsPresenter with this fragment as its listener and sets the quantity
 * column label. When the bids arrive, onBidsLoaded fills the adapter and switches the animator to
 * its second child; a server or API error instead shows a dialog whose action dismisses this one.
 */
package pl.ixdavia.android.buyers.offers.bids;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

import pl.ixdavia.android.buyers.common.ui.dialog.BaseDialogFragment;
import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.LayoutRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.buyers.offers.tracking.OfferPage;
import pl.ixdavia.android.buyers.offers.tracking.OfferTracker;
import pl.ixdavia.android.buyers.offers.tracking.TrackingPage;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.QuantityType;
import pl.ixdavia.api.model.UserBid;

public class BidsDialogFragment extends BaseDialogFragment implements BidsListener, OfferPage {
    public static final String TAG = BidsDialogFragment.class.getName();
    /**
     * Argument keys shared by newInstance and onCreate; both must use the same strings.
     */
    private static final String ID = "itemId";

    private static final String QUANTITY = "quantity_type";
    private BidsAdapter bidsAdapter;
    /**
     * Shows child index 1 once bids load; what shows before that is set by the layout.
     */
    private ViewAnimator animator;

    private String offerId;

    private QuantityType quantityType;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects creation through newInstance, so that the arguments hold both keys.
        final Bundle arguments = getArguments();
        offerId = arguments.getString(ID);
        quantityType = (QuantityType) arguments.getSerializable(QUANTITY);
        AnalyticsManager.getInstance().trackScreenWithItem("/OfferBids", offerId);
    }

    @Override
    protected View createContentView(final LayoutInflater inflater) {
        final View view = inflater.inflate(LayoutRes.bidsDialog, null, false);
        animator = (ViewAnimator) view.findViewById(IdRes.animator);
        final RecyclerView listView = (RecyclerView) view.findViewById(IdRes.bidsList);
        bidsAdapter = new BidsAdapter(LayoutInflater.from(getActivity()));
        listView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        listView.setAdapter(bidsAdapter);
        // Loading starts only after bidsAdapter and animator are assigned, because onBidsLoaded
        // uses both.
        final BidsPresenter bidsPresenter = new BidsPresenter(getActivity().getApplicationContext());
        bidsPresenter.setListener(this);
        bidsPresenter.loadBids(offerId);
        final TextView quantityLabel = (TextView) view.findViewById(IdRes.quantityLabel);
        String quantityLabelText = null;
        // quantityType must not be null, since a switch on a null enum throws; for any type other
        // than the three listed, the text stays null and the label shows empty.
        switch (quantityType) {
            case ITEM:
                quantityLabelText = getString(StringRes.quantityItem);
                break;
            case PAIR:
                quantityLabelText = getString(StringRes.quantityPair);
                break;
            case SET:
                quantityLabelText = getString(StringRes.quantitySet);
                break;
            default:
                break;
        }
        quantityLabel.setText(quantityLabelText);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracker reads this page through getOfferId and getIdentifier below.
        OfferTracker.trackScreen(this);
    }

    @Override
    protected String getTitle() {
        return getString(StringRes.bidsTitle);
    }

    @Override
    public String getOfferId() {
        return offerId;
    }

    @NonNull
    @Override
    public String getIdentifier() {
        return TrackingPage.OFFER_BIDS.toString();
    }

    @Override
    public void onBidsLoaded(final List<UserBid> bids) {
        bidsAdapter.setBids(bids);
        // Index 1 is the child that holds the list; before this call the list stays hidden.
        animator.setDisplayedChild(1);
    }

    @Override
    public void onServerError(final ServerException e) {
        // I/O failures get a warning and other server failures an error dialog; both actions
        // dismiss this dialog.
        if (e.isIOException()) {
            new DialogHelper(getActivity()).showDefaultWarningWithAction(createDismissRunnable());
        } else {
            new DialogHelper(getActivity()).showDefaultErrorWithAction(createDismissRunnable());
        }
    }

    @Override
    public void onGenericError() {
        new DialogHelper(getActivity()).showDefaultWarningWithAction(createDismissRunnable());
    }

    /**
     * Each call creates a new runnable holding this fragment.
     */
    private Runnable createDismissRunnable() {
        return new DismissRunnable(this);
    }

    public static BidsDialogFragment newInstance(final String offerId, final QuantityType quantityType) {
        final Bundle bundle = new Bundle();
        bundle.putString(ID, offerId);
        bundle.putSerializable(QUANTITY, quantityType);
        final BidsDialogFragment fragment = new BidsDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

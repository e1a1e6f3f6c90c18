/*
 * Lists the names of the host user's offers and opens the offer of a tapped row. Creating the view
 * sets up the list and starts an API request for that user's offers. The answer is posted to the
 * host's handler, where show() refills the offer list and the name adapter together. Because both
 * are filled in the same order, a row's position is also its index in the offer list. Errors show
 * a general dialog if the fragment is still attached. The activity must implement UserOffersHost.
 */
package pl.ixdavia.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cz.aukro.R;

import pl.ixdavia.android.buyers.offers.model.OfferItemBuilder;
import pl.ixdavia.android.buyers.offers.model.OfferListType;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.OffersInput;
import pl.ixdavia.api.method.OffersMethod;
import pl.ixdavia.api.model.Offer;
import pl.ixdavia.api.model.OffersMethodV2Results;
import pl.ixdavia.common.DialogHelper;
import pl.ixdavia.util.Navigator;

/**
 * The offers of the host's user, by name; a row opens its offer.
 */
public class UserOffersFragment extends Fragment implements SuccessCallback<OffersMethodV2Results>,
        AdapterView.OnItemClickListener {

    private UserOffersHost host;
    /**
     * Matches the adapter's rows one to one, so onItemClick can find the offer from the row
     * position.
     */
    private final List<Offer> offers = new ArrayList<Offer>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException if the activity does not implement UserOffersHost.
        host = (UserOffersHost) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_old_list, container, false);
        ((TextView) view.findViewById(R.id.oldListHeader)).setText(R.string.sellerItemsHeader);
        empty = (TextView) view.findViewById(R.id.oldListEmpty);
        // The empty text is set here, but show() decides whether it is visible.
        empty.setText(R.string.ls_no_search_results);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        ListView list = (ListView) view.findViewById(R.id.oldList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        // The request starts every time the view is created, so a recreated view fetches the
        // offers again.
        OffersInput input = new OffersInput(50);
        input.setUserId(host.getOffersUserId());
        OffersMethod method = new OffersMethod();
        method.setInput(input);
        method.setCallback(this);
        new ApiClientFactory().createApiClient(getActivity().getApplicationContext()).execute(method);
        return view;
    }

    @Override
    public void onSuccess(final OffersMethodV2Results result) {
        // Answers come on the API's thread; the views change on the screen's.
        host.getHandler().post(() -> show(result));
    }

    private void show(OffersMethodV2Results result) {
        // With no adapter there is no list to fill, so the answer is dropped.
        if (adapter == null) {
            return;
        }
        // Both lists are cleared before refilling, so a second answer replaces the first one
        // rather than adding to it.
        offers.clear();
        adapter.clear();
        offers.addAll(result.getOffers());
        for (Offer offer : result.getOffers()) {
            adapter.add(offer.getName());
        }
        // For example, a result with no offers shows the "no search results" text and one with 3
        // offers hides it.
        empty.setVisibility(offers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServerError(ServerException e) {
        // The answer may come after the fragment was detached; then no dialog is shown.
        host.getHandler().post(() -> {
            if (getActivity() != null) {
                new DialogHelper(getActivity()).showGeneralError();
            }
        });
    }

    @Override
    public void onApiError(AllegroApiException e) {
        // API errors show the same general dialog. onServerError ignores its argument, so null is
        // passed.
        onServerError(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the offer list, which holds the offers in the same order as the
        // names in the adapter.
        Navigator.openOffer(getActivity(), new OfferItemBuilder(offers.get(position).getId())
                .setListType(OfferListType.NONE).build());
    }
}

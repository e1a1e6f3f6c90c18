/*
 * Lists the logins of the contractors of the offer named by the host's data param, and opens a
 * contractor's details when a row is tapped. Building the view starts a ContractorsMethod call
 * with this fragment as its callback. The answer is posted to the host's handler, which fills the
 * contractors list and the adapter in the same order, so a row's position indexes the matching
 * contractor. Server errors and API errors both end in the general error dialog.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.method.ContractorsMethod;
import pl.ixdavia.comm.webapi.ContractorData;
import pl.ixdavia.common.DialogHelper;

/**
 * The contractors of the offer that the host's "param" names, by login; a row opens that
 * contractor's data.
 */
public class ContractorsListFragment extends Fragment implements SuccessCallback<List<ContractorData>>,
        AdapterView.OnItemClickListener {

    private ContractorsListHost host;
    /**
     * Kept in step with the adapter's logins: index i here is row i of the list.
     */
    private final List<ContractorData> contractors = new ArrayList<ContractorData>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement ContractorsListHost, or this cast throws on attach.
        host = (ContractorsListHost) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_old_list, container, false);
        ((TextView) view.findViewById(R.id.oldListHeader)).setText(R.string.contractors);
        empty = (TextView) view.findViewById(R.id.oldListEmpty);
        empty.setText(R.string.noContractors);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        ListView list = (ListView) view.findViewById(R.id.oldList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        ContractorsMethod method = new ContractorsMethod();
        method.setInput(host.getDataParam());
        method.setCallback(this);
        // The request starts only after the adapter and click listener are set, so the answer
        // finds them in place.
        new ApiClientFactory().createApiClient(getActivity().getApplicationContext()).execute(method);
        return view;
    }

    @Override
    public void onSuccess(final List<ContractorData> result) {
        // Answers come on the API's thread; the views change on the screen's.
        host.getHandler().post(() -> show(result));
    }

    private void show(List<ContractorData> result) {
        // No adapter means the view was never built, so the answer is dropped.
        if (adapter == null) {
            return;
        }
        contractors.addAll(result);
        for (ContractorData contractor : result) {
            adapter.add(contractor.getLogin());
        }
        // The empty text shows only while no contractor has arrived.
        empty.setVisibility(contractors.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServerError(ServerException e) {
        host.getHandler().post(() -> {
            // The dialog needs an activity, so once the fragment is detached the error is dropped.
            if (getActivity() != null) {
                new DialogHelper(getActivity()).showGeneralError();
            }
        });
    }

    @Override
    public void onApiError(AllegroApiException e) {
        // API errors take the same path and show the same general error dialog.
        onServerError(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position picks the contractor from the list kept beside the adapter. The new screen
        // gets the same data param in its URI and the contractor as the extraContractorData extra.
        startActivity(new Intent(getActivity(), ContractorDataActivity.class)
                .setData(Uri.parse("pl.ixdavia://contractorData?param=" + host.getDataParam()))
                .putExtra("extraContractorData", contractors.get(position)));
    }
}

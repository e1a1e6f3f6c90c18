/*
 * Shows one contractor's login as the title and a formatted line with their e-mail and quantity,
 * reading the contractor from the hosting activity when the view is built.
 */
package pl.ixdavia.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.ContractorData;

/**
 * One contractor's data, as the host hands it on: login, e-mail and the items bought.
 */
public class ContractorDataFragment extends Fragment {

    private ContractorDataHost host;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement ContractorDataHost, or this cast throws when the
        // fragment is attached.
        host = (ContractorDataHost) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_old_details, container, false);
        ContractorData contractor = host.getContractorData();
        // With no contractor, the layout's texts are left as inflated.
        if (contractor != null) {
            ((TextView) view.findViewById(R.id.oldDetailsTitle)).setText(contractor.getLogin());
            ((TextView) view.findViewById(R.id.oldDetails)).setText(getString(R.string.contractorDataFormat,
                    contractor.getEmail(), contractor.getQuantity()));
        }
        return view;
    }
}

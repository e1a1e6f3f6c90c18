/*
 * Shows the host activity's company data in a title and a details text. The activity must
 * implement CompanyDataHost, and SellerFormatter turns the data into the displayed strings.
 */
package pl.ixdavia.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.CompanyData;
import pl.ixdavia.offer.SellerFormatter;

/**
 * The host's company data: its name, then address and tax number.
 */
public class CompanyDataFragment extends Fragment {

    private CompanyDataHost host;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException if the activity does not implement CompanyDataHost.
        host = (CompanyDataHost) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_old_details, container, false);
        CompanyData companyData = host.getCompanyData();
        // With no company data, both texts keep whatever the layout itself holds.
        if (companyData != null) {
            ((TextView) view.findViewById(R.id.oldDetailsTitle)).setText(SellerFormatter.formatCompanyName(companyData));
            ((TextView) view.findViewById(R.id.oldDetails)).setText(SellerFormatter.formatCompanyData(getActivity(),
                    companyData));
        }
        return view;
    }
}

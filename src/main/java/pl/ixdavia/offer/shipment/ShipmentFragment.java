package pl.ixdavia.offer.shipment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.aukro.R;

/**
 * Shows the shipment terms that its {@link ShipmentView} activity was given: where the item is,
 * the seller's post info, and whether the seller pays shipping, ships abroad and gives a VAT
 * invoice.
 */
public class ShipmentFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final ShipmentView shipmentView = (ShipmentView) getActivity();
        final View view = inflater.inflate(R.layout.fragment_shipment_options, container, false);
        ((TextView) view.findViewById(R.id.shipmentCity)).setText(shipmentView.getCity());
        ((TextView) view.findViewById(R.id.shipmentPostInfo)).setText(shipmentView.getPostInfo());
        view.findViewById(R.id.shipmentCostBySeller)
                .setVisibility(shipmentView.isCostHandledBySeller() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.shipmentAbroad)
                .setVisibility(shipmentView.isShippingAbroad() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.shipmentVatInvoice)
                .setVisibility(shipmentView.isVatInvoice() ? View.VISIBLE : View.GONE);
        return view;
    }
}

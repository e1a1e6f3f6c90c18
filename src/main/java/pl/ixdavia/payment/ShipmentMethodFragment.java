/*
 * Shipment method screen. In onActivityCreated it reads its inputs from the host activity and
 * builds a ShipmentMethodsPresenter whose listener finishes the activity with the chosen shipment.
 * The presenter then renders the selected seller's options. The current choice is saved to and
 * restored from the instance state under shipmentMethod. When the pickup point chooser returns
 * under request code 11 with RESULT_OK, the picked point is attached to the current choice and the
 * activity finishes with the same extras ShipmentMethodSelectionListener sends.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.common.CommonUtils;

/**
 * Hosts all {@link pl.ixdavia.api.model.PaymentFormShipment}s with their options and presents them to the user. Uses {@link ShipmentMethodsPresenter} as presenter.
 * 
 */
public final class ShipmentMethodFragment extends BaseFragment {

    /**
     * Set in onAttach; ShipmentMethodSelectionListener reads it to set the result and finish.
     */
    Activity activity;

    View rootView;

    /**
     * Holds the presenter and stays null until onActivityCreated. onSaveInstanceState and
     * onActivityResult both read it.
     */
    ShipmentMethodsPresenter container;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        
        this.activity = activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.shipment_method_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ShipmentMethodArguments arguments = CommonUtils.castActivity(activity, ShipmentMethodArguments.class);

        this.container = new ShipmentMethodsPresenter(activity, arguments.getSelectedShipment(), arguments.getSelectedAddress(), new ShipmentMethodSelectionListener(this));
        // Besides building the rows, renderSellers picks up the seller's general delivery, which
        // pickup point clicks later pass to the chooser.
        this.container.renderSellers(arguments.getSellers(), arguments.getSelectedSellerId(), rootView);

        if (savedInstanceState != null) {
            // A choice saved by onSaveInstanceState replaces the one the activity supplied.
            if (savedInstanceState.containsKey("shipmentMethod")) {
                PaymentShipmentOption shipment = (PaymentShipmentOption) savedInstanceState.getSerializable("shipmentMethod");
                container.setSelectedShipment(shipment);
            }
        }

        // The discount note is shown or hidden solely by the host activity's flag.
        final View discountInfo = rootView.findViewById(R.id.shipmentMethodsDiscountInfoLayout);
        if (arguments.isDiscountInfoVisible()) {
            discountInfo.setVisibility(View.VISIBLE);
        } else {
            discountInfo.setVisibility(View.GONE);
        }

    }
    
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        PaymentShipmentOption selectedShimpent = container.getSelectedShipment();
        // Nothing is written when nothing is chosen, which is why restore checks containsKey
        // first.
        if (selectedShimpent != null) {
            outState.putSerializable("shipmentMethod", selectedShimpent);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code PickupPointClickListener uses. Other codes and non-OK results are
        // ignored, leaving the screen open.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentShipmentOption selectedShipment = container.getSelectedShipment();
                // PickupPointClickListener set this choice before launching, so it holds the
                // clicked pickup shipment and payment type.
                selectedShipment.setPickupInfo((PickupInfo) data.getSerializableExtra("selectedPoint"));
                
                Intent result = new Intent();
                result.putExtra("shipmentMethod", selectedShipment);
                // These are the same extras ShipmentMethodSelectionListener sends, so the caller
                // reads both outcomes alike.
                result.putExtra("paymentWithTransferAvailable", container.isTransferAvailable());
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
        }
    }
}

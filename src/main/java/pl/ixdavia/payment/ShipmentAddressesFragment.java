/*
 * Shipment address screen whose host activity must implement ShipmentAddressesArguments, which
 * supplies the current address, the buyer's addresses and an address storage. An AddressFormView
 * presenter renders these, with this fragment as its selection listener. One button switches the
 * animator to the other-address child and another submits a manually entered address. Any accepted
 * address ends the activity with RESULT_OK and an intent carrying it. handleBackPressed lets a
 * caller step back to the first animator child before closing.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cz.aukro.R;

import pl.ixdavia.BaseFragment;
import pl.ixdavia.android.buyers.common.ui.animation.ViewAnimator;
import pl.ixdavia.common.CommonUtils;

/**
 * Lets the user choose a shipment address from the existing ones or enter a new one.
 * 
 * @see AddressFormView
 */
public final class ShipmentAddressesFragment extends BaseFragment implements AddressSelectionListener {
    
    
    /**
     * Stored in onAttach. It serves as the context, as the source of the arguments, and as the
     * activity that is finished with the result.
     */
    Activity activity;

    /**
     * Null until onActivityCreated, which also attaches the button listeners that read it.
     */
    AddressFormView addressPresenter;

    /**
     * Child 0 is the starting page; the other-address button switches to child 1.
     */
    ViewAnimator addressAnimator;

    private View rootView;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        
        this.activity = activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.shipment_addresses_fragment, container, false);
        addressAnimator = (ViewAnimator) rootView.findViewById(R.id.shipmentAdressesViewAnimator);
        
        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ShipmentAddressesArguments arguments = CommonUtils.castActivity(activity, ShipmentAddressesArguments.class);

        // Because the fragment itself is the selection listener, picking an existing address
        // closes the screen through onAddressSelected.
        addressPresenter = new AddressFormView(activity, rootView, this);
        addressPresenter.setSelectedAddress(arguments.getAddress());

        final Button shipmentOtherAddressBtn = (Button) rootView.findViewById(R.id.shipmentOtherAddressBtn);
        shipmentOtherAddressBtn.setOnClickListener(new ShowOtherAddressClickListener(this));

        final Button shipmentAddNewAddressBtn = (Button) rootView.findViewById(R.id.shipmentAddNewAddressBtn);
        shipmentAddNewAddressBtn.setOnClickListener(new AddNewAddressClickListener(this));

        // The list is rendered last, after both buttons are wired and the current address is set.
        addressPresenter.showAddresses(arguments.getBuyerAddresses(), arguments.getAddressSelection());
    }

    
    @Override
    public void onAddressSelected() {

        // Selecting an existing address closes the screen at once with that address.
        finishWithAddress(true);
    }

    public boolean handleBackPressed() {
        final boolean finish;
        // Example: on child 1, the first back press shows child 0 and returns false; a second
        // press returns true.
        if (addressAnimator.getDisplayedChild() > 0) {
            addressAnimator.setDisplayedChild(0);
            finish = false;
        } else {
            finish = true;
        }
        return finish;
    }
    
    /**
     * The result intent carries the presenter's selected address under shipmentAddress and
     * saveAddressToPrefs set to true. The activity is finished right after the result is set.
     */
    void finishWithAddress(final boolean forLaterUse) {
        final Intent intent = new Intent();
        intent.putExtra("shipmentAddress", addressPresenter.getSelectedAddress());
        intent.putExtra("saveAddressToPrefs", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

package pl.ixdavia.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.Address;

/**
 * The addresses to choose from as radio buttons, and the form for a new one, inside one part of
 * the checkout (the shipment address or the invoice).
 */
final class AddressSection {

    private final PaymentHDActivity activity;
    private final View container;
    private final View.OnClickListener listener;

    AddressSection(PaymentHDActivity activity, View container, View.OnClickListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    void setAddresses(LinkedList addresses) {
        ((RadioGroup) container.findViewById(R.id.addressesRG)).removeAllViews();
        for (Object address : addresses) {
            addButton((Address) address);
        }
    }

    /** Adds the address to the list and chooses it. */
    void addAddress(Address address) {
        RadioButton button = addButton(address);
        button.setChecked(true);
        listener.onClick(button);
    }

    private RadioButton addButton(Address address) {
        RadioButton button = new RadioButton(activity);
        button.setText(PaymentUtils.formatAddress(address));
        button.setTag(address);
        button.setOnClickListener(listener);
        ((RadioGroup) container.findViewById(R.id.addressesRG)).addView(button);
        return button;
    }

    /** The typed new address (type 0), or null with the empty fields marked when one is missing. */
    Address readNewAddress() {
        int[] required = {R.id.shipmentNameSurname, R.id.shipmentStreetHouseNo, R.id.shipmentZipCode, R.id.shipmentCity};
        boolean complete = true;
        for (int id : required) {
            EditText field = (EditText) container.findViewById(id);
            if (field.getText().toString().trim().length() == 0) {
                field.setError(activity.getString(R.string.hdRequired));
                complete = false;
            }
        }
        if (!complete) {
            return null;
        }
        try {
            return new Address(new JSONObject().put("type", 0).put("name", text(R.id.shipmentNameSurname))
                    .put("street", text(R.id.shipmentStreetHouseNo)).put("postCode", text(R.id.shipmentZipCode))
                    .put("city", text(R.id.shipmentCity)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String text(int id) {
        return ((EditText) container.findViewById(id)).getText().toString().trim();
    }
}

/*
 * Builds the shipment address picker. showAddresses copies the given addresses, appends the stored
 * last address when storage has one and fills the manual entry fields from it, then adds one radio
 * button per address to the addressesRG group, with the button whose address the preferences mark
 * as last checked. Each button gets an AddressOptionClickListener holding this view, its address
 * and the button. readManualAddress reads the manual fields on its own, checks them and returns a
 * MANUAL Address or null. selectedAddress is written only through setSelectedAddress.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cz.aukro.R;

import java.util.LinkedList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.api.model.Address;
import pl.ixdavia.api.model.AddressType;
import pl.ixdavia.util.ErrorEditText;

public final class AddressFormView {
    protected final Activity activity;
    protected final View rootView;
    protected AddressSelectionListener listener;
    /**
     * The addresses the buttons were made from, including the appended stored address when there
     * is one.
     */
    protected List<Address> addresses;
    protected Address selectedAddress;

    public AddressFormView(
            Activity activity, View rootView,
            AddressSelectionListener listener) {
        this.activity = activity;
        this.rootView = rootView;
        this.listener = listener;
    }

    public final void showAddresses(List<Address> addresses, AddressStorage storage) {
        // A new LinkedList, so appending the stored address below leaves the caller's list
        // unchanged.
        this.addresses = new LinkedList<Address>(addresses);
        RadioGroup addressGroup = (RadioGroup) this.rootView.findViewById(R.id.addressesRG);

        if (storage.hasAddress()) {
            Address lastAddress = storage.loadAddress();
            // Appended last, so the stored address always gets the bottom button.
            this.addresses.add(lastAddress);

            final EditText shipmentCompanyName = (EditText) rootView.findViewById(R.id.shipmentCompanyName);
            final EditText shipmentNameSurname = (EditText) rootView.findViewById(R.id.shipmentNameSurname);
            final EditText shipmentStreetHouseNo = (EditText) rootView.findViewById(R.id.shipmentStreetHouseNo);
            final EditText shipmentZipCode = (EditText) rootView.findViewById(R.id.shipmentZipCode);
            final EditText shipmentCity = (EditText) rootView.findViewById(R.id.shipmentCity);

            // Only company is mapped from null to an empty string; the other fields are set as
            // they come.
            shipmentCompanyName.setText(lastAddress.getCompany()!=null ? lastAddress.getCompany() : "");
            shipmentNameSurname.setText(lastAddress.getName());
            shipmentStreetHouseNo.setText(lastAddress.getStreet());
            shipmentZipCode.setText(lastAddress.getPostCode());
            shipmentCity.setText(lastAddress.getCity());
        }
        // Runs in both cases, after the stored address has been added, so that address gets a
        // button too.
        this.renderAddressButtons(addressGroup, this.addresses, storage.getDataStore());
    }

    /**
     * Views are only added to the group here, never removed, so each call appends a full set of
     * buttons and dividers.
     */
    private void renderAddressButtons(RadioGroup group, List<Address> addresses, AddressPreferences preferences) {
        int index = 0;
        for (Address m : addresses) {
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
            );
            RadioButton button = new AppCompatRadioButton(this.activity, null, 0);
            button.setTextAppearance(this.activity, R.style.Base_TextAppearance_AppCompat_Body1);

            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.option_checked);
            Drawable drawable2 = this.activity.getResources().getDrawable(R.drawable.ui_selected_marker_green);
            // setCompoundDrawables draws nothing without bounds, so the check drawable is sized to
            // the green marker's intrinsic size.
            drawable.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            button.setCompoundDrawables(null, null, drawable, null);
            // A transparent button drawable hides the standard radio circle, leaving only the
            // drawable on the right.
            button.setButtonDrawable(android.R.color.transparent);

            button.setBackgroundResource(R.drawable.btn_selector_white_payu);
            button.setLayoutParams(params);

            // Company and name each get a line only when non-empty; street, then "postcode city"
            // always follow. Example: no company, name N, street S, post code P, city C gives
            // "N\nS\nP C". A null street or city is appended as the text "null".
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(m.getCompany())) {
                text.append(m.getCompany()).append("\n");
            }
            if (!TextUtils.isEmpty(m.getName())) {
                text.append(m.getName()).append("\n");
            }
            text.append(m.getStreet())
                    .append("\n")
                    .append(m.getPostCode())
                    .append(" ")
                    .append(m.getCity())
                    ;
            button.setText(text.toString());
            button.setOnClickListener(new AddressOptionClickListener(this, m, button));
            button.setBackgroundResource(R.drawable.ls_categories_tree_item);
            // Padding of 16, 4, 8 and 4 dp for left, top, right and bottom, converted to pixels.
            button.setPadding(
                    ViewCollapser.dipToPx(this.activity, 16),
                    ViewCollapser.dipToPx(this.activity, 4),
                    ViewCollapser.dipToPx(this.activity, 8),
                    ViewCollapser.dipToPx(this.activity, 4)
            );
            group.addView(button);
            // divider between buttons, not after the last one
            if (index < addresses.size() -1) {
                group.addView(ViewCollapser.createDivider(this.activity));
            }
            // Checking is decided per address by the preferences, not by position in the list.
            if (preferences.isLastAddress(m)) {
                button.setChecked(true);
            }
            index++;
        }
    }

    /**
     * Returns null when any check fails; a missing field shows a toast and a bad zip code sets an
     * error on the zip field, and both can happen in one call. At least one of company or name is
     * required, together with street, zip code and city.
     */
    public final Address readManualAddress() {
        EditText shipmentCompanyName = (EditText) rootView.findViewById(R.id.shipmentCompanyName);
        EditText shipmentNameSurname = (EditText) rootView.findViewById(R.id.shipmentNameSurname);
        EditText shipmentStreetHouseNo = (EditText) rootView.findViewById(R.id.shipmentStreetHouseNo);
        // Read as ErrorEditText so an error can be set on the field.
        ErrorEditText shipmentZipCode = (ErrorEditText) rootView.findViewById(R.id.shipmentZipCode);
        EditText shipmentCity = (EditText) rootView.findViewById(R.id.shipmentCity);

        String nameSurname = shipmentNameSurname.getText().toString();
        String streetHouseNo = shipmentStreetHouseNo.getText().toString();
        String zipCode = shipmentZipCode.getText().toString();
        String city = shipmentCity.getText().toString();
        String companyName = shipmentCompanyName.getText().toString();

        boolean error = false;

        if (
                (companyName.length() == 0
                && nameSurname.length() == 0)

                || streetHouseNo.length() == 0
                || zipCode.length() == 0
                || city.length() == 0
        ) {
            Toast.makeText(activity, activity.getString(R.string.errAllFieldsNotFilled), Toast.LENGTH_SHORT).show();

            error = true;
        }

        // Hyphens are removed first, so "12-345" and "123-45" both become "12345".
        String cleanedZip = zipCode.replace("-", "");
        if (!isValidZipCode(cleanedZip)) {
            shipmentZipCode.setError(activity.getString(R.string.errInvalidZipCode));

            error = true;
        } else {
            // Clears an error left from an earlier failed call.
            shipmentZipCode.setError(null);
        }

        Address result = null;

        if (!error) {
            result = new Address();
            // Safe to cut because validation guaranteed exactly five characters; "12345" is stored
            // as "12-345".
            cleanedZip =  cleanedZip.substring(0, 2) + "-" + cleanedZip.substring(2, 2 + 3);

            result.setType(AddressType.MANUAL);
            result.setCompany(companyName);
            result.setName(nameSurname);
            result.setStreet(streetHouseNo);
            result.setPostCode(cleanedZip);
            result.setCity(city);
        }

        return result;
    }

    /**
     * True only for exactly five characters after removing hyphens that Integer.parseInt accepts;
     * "1234a" fails the parse and "123456" the length.
     */
    private static boolean isValidZipCode(String zipCode) {
        String cleaned = zipCode.replace("-", "");

        boolean result = false;
        if (cleaned.length() == 5) {
            try {
                Integer.parseInt(cleaned);
                result = true;
            } catch (NumberFormatException e) {}
        }

        return result;
    }

    public final void setSelectedAddress(Address address) {
        this.selectedAddress = address;
    }

    public final Address getSelectedAddress() {
        return this.selectedAddress;
    }
}

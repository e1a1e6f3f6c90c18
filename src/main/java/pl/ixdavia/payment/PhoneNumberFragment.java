/*
 * Fills the input from the hosting activity, which must implement PhoneNumberSource. On OK the
 * text is trimmed, and anything shorter than MIN_LENGTH gets an error on the field. Otherwise the
 * activity finishes with RESULT_OK and the number.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cz.aukro.R;

/**
 * The phone number for the seller: shows the number chosen before; OK hands a number of at least
 * nine characters back to the checkout in the "phoneNumberSelected" extra.
 */
public class PhoneNumberFragment extends Fragment implements View.OnClickListener {

    /**
     * Counted on the trimmed text, so surrounding spaces do not count, and any characters pass,
     * not only digits.
     */
    static final int MIN_LENGTH = 9;

    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_number_fragment, container, false);
        input = (EditText) view.findViewById(R.id.phoneNumberValue);
        // A null number leaves the field as the layout defines it.
        String selected = ((PhoneNumberSource) getActivity()).getSelectedPhoneNumber();
        if (selected != null) {
            input.setText(selected);
        }
        view.findViewById(R.id.acceptPhoneNumber).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String number = input.getText().toString().trim();
        if (number.length() < MIN_LENGTH) {
            input.setError(getString(R.string.errInvalidPhoneNumberLength));
            // The activity stays open so the user can correct the number.
            return;
        }
        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("phoneNumberSelected", number));
        activity.finish();
    }
}

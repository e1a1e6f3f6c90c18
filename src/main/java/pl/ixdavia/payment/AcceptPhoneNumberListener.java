package pl.ixdavia.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Takes the typed phone number for the order and shows it in the phone row.
 */
final class AcceptPhoneNumberListener implements View.OnClickListener {

    private final PaymentHDActivity activity;
    private final EditText input;
    private final TextView phoneView;

    AcceptPhoneNumberListener(PaymentHDActivity activity, EditText input, TextView phoneView) {
        this.activity = activity;
        this.input = input;
        this.phoneView = phoneView;
    }

    @Override
    public void onClick(View v) {
        activity.phoneNumber = input.getText().toString().trim();
        phoneView.setText(activity.phoneNumber);
    }
}

/*
 * On OK, stores the field's text as the message to the seller and asks the input method manager to
 * hide the keyboard for the field's window.
 */
package pl.ixdavia.payment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * OK under the message to the seller: keeps the message and closes the keyboard.
 */
final class MessageOkListener implements View.OnClickListener {

    private final PaymentHDActivity activity;
    private final EditText input;

    MessageOkListener(PaymentHDActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // The text is stored untrimmed, unlike the phone number, which AcceptPhoneNumberListener
        // trims. It overwrites any value MessageLengthWatcher stored before.
        activity.messageToSeller = input.getText().toString();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
}

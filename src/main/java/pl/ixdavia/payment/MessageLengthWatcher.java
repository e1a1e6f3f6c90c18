/*
 * Text watcher on the message field. After each edit it copies the whole text into the activity's
 * messageToSeller and rewrites the counter as the label, a colon and 250 minus the field's length.
 */
package pl.ixdavia.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import cz.aukro.R;

/**
 * Keeps the message to the seller and shows how many of its 250 characters are left.
 */
final class MessageLengthWatcher implements TextWatcher {

    private final PaymentHDActivity activity;
    private final TextView remainingView;
    private final EditText input;

    MessageLengthWatcher(PaymentHDActivity activity, TextView remainingView, EditText input) {
        this.activity = activity;
        this.remainingView = remainingView;
        this.input = input;
    }

    /**
     * Both earlier callbacks stay empty, so all the work waits until the edit is complete.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.messageToSeller = s.toString();
        // For example, 12 typed characters show 250 - 12 = 238. The count has no floor, so text
        // longer than 250 shows a negative number.
        remainingView.setText(activity.getString(R.string.charactersLeft) + ": " + (250 - input.length()));
    }
}

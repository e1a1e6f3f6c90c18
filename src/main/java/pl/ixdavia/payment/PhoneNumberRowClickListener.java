package pl.ixdavia.payment;

import android.view.View;
import android.widget.CheckBox;

/**
 * A tap on the phone number row checks or unchecks its check box.
 */
final class PhoneNumberRowClickListener implements View.OnClickListener {

    private final PaymentHDActivity activity;
    private final CheckBox checkBox;
    private final Section section;

    PhoneNumberRowClickListener(PaymentHDActivity activity, CheckBox checkBox, Section section) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        checkBox.toggle();
    }
}

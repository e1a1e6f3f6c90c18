package pl.ixdavia.payment;

import android.view.View;
import android.widget.CheckBox;

/**
 * A tap on the VAT invoice row checks or unchecks its check box.
 */
final class InvoiceRowClickListener implements View.OnClickListener {

    private final PaymentHDActivity activity;
    private final CheckBox checkBox;
    private final Section section;

    InvoiceRowClickListener(PaymentHDActivity activity, CheckBox checkBox, Section section) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        checkBox.toggle();
    }
}

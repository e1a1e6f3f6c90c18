package pl.ixdavia.payment;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The VAT invoice check box: checked asks for an invoice (type 1) and shows its NIP and address.
 */
final class InvoiceTypeListener implements CompoundButton.OnCheckedChangeListener {

    private final PaymentHDActivity activity;

    InvoiceTypeListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.invoiceType = checked ? 1 : 0;
        PaymentHDActivity.setInvoiceVisibility(activity, checked ? View.VISIBLE : View.GONE);
    }
}

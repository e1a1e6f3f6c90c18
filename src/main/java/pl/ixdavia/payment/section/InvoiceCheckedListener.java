/*
 * Reacts to the VAT toggle by expanding or collapsing the invoice inputs, hiding the keyboard when
 * they collapse, and requesting form validation only once the section is initialized.
 */
package pl.ixdavia.payment.section;

import android.widget.CompoundButton;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.android.common.base.util.UiUtils;

final class InvoiceCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ExtraOptionsSection section;

    InvoiceCheckedListener(ExtraOptionsSection section) {
        this.section = section;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ViewCollapser.expand(section.vatInvoiceView);
        } else {
            ViewCollapser.collapse(section.vatInvoiceView);
            // The keyboard is hidden only on collapse, since the hidden invoice fields can no
            // longer be edited.
            UiUtils.hideKeyboard(section.getActivity(), section.vatInvoiceView);
        }
        if (section.initialized) {
            section.callback.onValidationRequested();
        }
    }
}

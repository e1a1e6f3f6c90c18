/*
 * Passes each change of the VAT invoice check box to the activity's sectionController, which opens
 * the section when the box is checked and closes it when unchecked.
 */
package pl.ixdavia.payment;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shows the VAT invoice section while its check box is checked.
 */
final class InvoiceSectionCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final PaymentHDActivity activity;
    private final Section section;
    private final View content;

    InvoiceSectionCheckListener(PaymentHDActivity activity, Section section, View content) {
        this.activity = activity;
        this.section = section;
        this.content = content;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The box's new state is passed, not a toggle as in AddressesToggleListener, so the
        // section follows the box.
        activity.sectionController.setExpanded(section, checked);
    }
}

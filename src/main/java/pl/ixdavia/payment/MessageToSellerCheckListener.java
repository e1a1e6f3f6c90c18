/*
 * Passes each change of the message to seller check box to the activity's sectionController, so
 * the section's open state matches the box's checked state.
 */
package pl.ixdavia.payment;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shows the message to seller section while its check box is checked.
 */
final class MessageToSellerCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final PaymentHDActivity activity;
    private final Section section;
    private final View content;

    MessageToSellerCheckListener(PaymentHDActivity activity, Section section, View content) {
        this.activity = activity;
        this.section = section;
        this.content = content;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The checked value goes straight to setExpanded instead of a toggle, which keeps the
        // section and the box in step.
        activity.sectionController.setExpanded(section, checked);
    }
}

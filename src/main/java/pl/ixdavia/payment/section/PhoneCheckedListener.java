/*
 * Reacts to the contact-phone toggle by expanding or collapsing the phone container, hiding the
 * keyboard when it collapses, and asking for validation only after the section is initialized.
 */
package pl.ixdavia.payment.section;

import android.widget.CompoundButton;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.android.common.base.util.UiUtils;

final class PhoneCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ExtraOptionsSection section;

    PhoneCheckedListener(ExtraOptionsSection section) {
        this.section = section;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ViewCollapser.expand(section.phoneView.getPhoneContainer());
        } else {
            ViewCollapser.collapse(section.phoneView.getPhoneContainer());
            UiUtils.hideKeyboard(section.getActivity(), section.phoneView.getPhoneContainer());
        }
        // This guard stops toggles made before the first applyFieldRestrictions call from
        // requesting validation.
        if (section.initialized) {
            section.callback.onValidationRequested();
        }
    }
}

/*
 * Any change of the regulations checkbox resets its text to the normal color. Becoming checked
 * also reports an agreement event unless the owner's suppressTracking flag is set.
 */
package com.dordarex.android.registration.ui;

import android.widget.CompoundButton;

import com.dordarex.android.registration.tracking.RegistrationTracker;

final class RegulationsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RegulationsView owner;

    RegulationsCheckedListener(RegulationsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.owner.checkbox.setTextColor(this.owner.normalColor);
        if (!this.owner.suppressTracking && isChecked) {
            RegistrationTracker.reportCheckedAgreementTerms();
        }
    }
}

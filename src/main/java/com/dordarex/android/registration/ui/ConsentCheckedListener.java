/*
 * Keeps the carer-conditions text colored by the checkbox state, normal when checked and the error
 * color when unchecked, and reports a tracking event when the box becomes checked.
 */
package com.dordarex.android.registration.ui;

import android.widget.CompoundButton;

import com.dordarex.android.registration.tracking.RegistrationTracker;

final class ConsentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BirthDateView owner;

    ConsentCheckedListener(BirthDateView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.owner.setCarerConditionsColor(isChecked ? this.owner.normalColor : this.owner.errorColor);
        // Unchecking never reports; checking reports only while the owner's stateSaved flag is
        // false.
        if (!this.owner.stateSaved && isChecked) {
            RegistrationTracker.reportCheckedJunior();
        }
    }
}

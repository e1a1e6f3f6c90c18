/*
 * Handles the open-email button: reports the click to RegistrationTracker, then asks the
 * fragment's EmailAppFinder to show an email app chooser for the activity.
 */
package com.dordarex.android.registration;

import android.view.View;

import com.dordarex.android.registration.tracking.RegistrationTracker;

final class SummaryClickListener implements View.OnClickListener {

    final RegistrationSummaryFragment fragment;

    SummaryClickListener(RegistrationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        RegistrationTracker.reportThankYouOpenEmail();
        fragment.networkChecker.showEmailChooser(fragment.getActivity());
    }
}

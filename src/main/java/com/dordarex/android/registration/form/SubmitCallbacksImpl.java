/*
 * Turns SubmitTask outcomes into changes on the registration fragment: disabling the inputs during
 * a request, finishing on success, and showing a toast or dialog on failure. Every success or
 * error is reported to the tracker, but UI work runs only while the fragment is still added,
 * because the task can finish after the fragment has left.
 */
package com.dordarex.android.registration.form;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.dordarex.android.registration.IdResources;
import com.dordarex.android.registration.ResourceStrings;
import com.dordarex.android.registration.tracking.RegistrationTracker;
import com.dordarex.android.registration.ui.MessageDialogFragment;
import com.dordarex.android.registration.ui.MultiViewEnabler;
import com.google.common.base.Preconditions;

final class SubmitCallbacksImpl implements SubmitCallbacks {
    private final RegistrationFragment fragment;
    private final MultiViewEnabler submitButton;

    SubmitCallbacksImpl(@NonNull RegistrationFragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);

        // Built from the fragment's current view, so this object must be constructed while that
        // view exists; the ids cover every input, the country spinner and the submit button.
        submitButton = new MultiViewEnabler(
                fragment.getView(),
                IdResources.firstNameInput,
                IdResources.lastNameInput,
                IdResources.streetInput,
                IdResources.postCodeInput,
                IdResources.cityInput,
                IdResources.country,
                IdResources.phoneInput,
                IdResources.submitButton);
    }

    @Override
    public void onSubmitStarted() {
        if (fragment.isAdded()) {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onSubmitEnded() {
        if (fragment.isAdded()) {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onSuccess() {
        // Tracked before the isAdded check, so a success is counted even when the fragment has
        // gone.
        RegistrationTracker.reportFillUserDataSavedWithSuccess(true);
        if (fragment.isAdded()) {
            fragment.finishRegistration();
        }
    }

    @Override
    public void onGeneralError() {
        // A general error is shown as a toast, while network and API errors get a dialog.
        RegistrationTracker.reportFillUserDataSavedWithSuccess(false);
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getActivity(), ResourceStrings.generalErrorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNetworkError() {
        RegistrationTracker.reportFillUserDataSavedWithSuccess(false);
        showInfoDialog(ResourceStrings.networkErrorMessage);
    }

    @Override
    public void onApiError() {
        RegistrationTracker.reportFillUserDataSavedWithSuccess(false);
        showInfoDialog(ResourceStrings.apiErrorMessage);
    }

    /**
     * Shared by network and API errors; the tag lookup stops a second dialog from opening while
     * one with that tag is already present.
     */
    private void showInfoDialog(int message) {
        if (fragment.isAdded()) {
            FragmentManager fm = fragment.getFragmentManager();
            Fragment infoDialogFragment = fm.findFragmentByTag("InfoDialogFragment_thirdStep");
            if (infoDialogFragment == null) {
                MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(message);
                messageDialogFragment.show(fm, "InfoDialogFragment_thirdStep");
            }
        }
    }
}

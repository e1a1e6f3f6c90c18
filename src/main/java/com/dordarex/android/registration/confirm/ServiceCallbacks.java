/*
 * Maps link handler outcomes to panels on RegistrationConfirmFragment: server errors to
 * RECOVERABLE_ERROR, generic errors to UNRECOVERABLE_ERROR, success to SUCCESS and network errors
 * to NO_INTERNET_ACCESS. Every outcome except the network error is also reported to
 * RegistrationTracker as a success or a failure.
 */
package com.dordarex.android.registration.confirm;

import com.dordarex.android.registration.confirm.link.ConfirmView;
import com.dordarex.android.registration.tracking.RegistrationTracker;

final class ServiceCallbacks implements ConfirmView {

    final RegistrationConfirmFragment fragment;

    ServiceCallbacks(final RegistrationConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServerError() {
        fragment.showState(ConfirmationState.RECOVERABLE_ERROR);
        RegistrationTracker.reportEmailActivationWithSuccess(false);
    }

    @Override
    public final void onSuccess() {
        fragment.showState(ConfirmationState.SUCCESS);
        RegistrationTracker.reportEmailActivationWithSuccess(true);
    }

    @Override
    public final void onGenericError() {
        fragment.showState(ConfirmationState.UNRECOVERABLE_ERROR);
        RegistrationTracker.reportEmailActivationWithSuccess(false);
    }

    @Override
    public final void onNetworkError() {
        fragment.showState(ConfirmationState.NO_INTERNET_ACCESS);
    }
}

/*
 * Handles the token task's outcome for RegistrationFragment. With a token, it re-checks the form,
 * marks each failing part, and either starts registration through the fragment's presenter or
 * re-enables the controls. On a token error, it shows a dialog, logs the causes to Crashlytics and
 * re-enables the controls.
 */
package com.dordarex.android.registration;

import android.support.annotation.Nullable;

import com.dordarex.android.registration.token.TokenException;
import com.dordarex.android.registration.token.TokenTaskCallback;
import com.dordarex.android.registration.tracking.RegistrationTracker;
import com.crashlytics.android.Crashlytics;

import java.util.Map;

final class RegistrationResultListener implements TokenTaskCallback {

    final RegistrationFragment fragment;

    RegistrationResultListener(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTokenReceived(@Nullable final String token) {
        // Starts true and is cleared by each failed check, so every problem is marked rather than
        // stopping at the first.
        boolean isReadyToRegister = true;
        final boolean carerConditionsAccepted = fragment.birthDateField.isCarerConditionsAccepted();
        final boolean isRegulationsCheckboxAccepted = fragment.regulationsField.isChecked();
        final boolean isAgeOk = fragment.birthDateValidator.isOldEnough(fragment.birthDate);

        if (!carerConditionsAccepted) {
            fragment.birthDateField.setCarerConditionsNormalColor();
            isReadyToRegister = false;
        }

        if (!isRegulationsCheckboxAccepted) {
            fragment.regulationsField.resetLinkColor();
            isReadyToRegister = false;
        }

        if (!isAgeOk) {
            fragment.birthDateField.showAgeWarning();
            isReadyToRegister = false;
        }

        // An empty email gets an error text; whether it blocks registration is decided only by the
        // emailField.hasError check below.
        if (fragment.emailField.isEmpty()) {
            fragment.emailField.setError(fragment.getString(ResourceStrings.emptyEmailError));
        }

        if (fragment.passwordField.isEmpty()) {
            fragment.passwordField.clearRules();
        }

        fragment.passwordField.refreshPasswordRules();

        // Only the first faulty field takes focus, email before password.
        if (fragment.emailField.hasError()) {
            isReadyToRegister = false;
            fragment.emailField.requestFocus();
        } else if (fragment.passwordField.hasError()) {
            isReadyToRegister = false;
            fragment.passwordField.requestFocus();
        }

        // When registering, the controls stay disabled until the presenter calls complete().
        if (isReadyToRegister) {
            fragment.registrationPresenter.register(token,
                    fragment.emailField.getEmail(),
                    fragment.passwordField.getPassword(),
                    fragment.birthDate.getTime());
        } else {
            fragment.setControlsEnabled(true);
        }
        // Token success is reported even when the form check stops registration.
        RegistrationTracker.reportOAuthTokenWithSuccess(true);
    }

    @Override
    public final void onTokenError(TokenException tokenException) {
        if (fragment.errorDisplay != null) {
            fragment.errorDisplay.showTokenIssueDialog();
        }
        // An empty error map still leaves a log line; otherwise each collected exception is logged
        // separately.
        if (tokenException.getErrors().isEmpty()) {
            Crashlytics.log("Registration no google token");
        } else {
            for (final Map.Entry<String, Exception> entry : tokenException.getErrors()
                    .entrySet()) {
                Crashlytics.logException(entry.getValue());
            }
        }
        fragment.setControlsEnabled(true);
        RegistrationTracker.reportOAuthTokenWithSuccess(false);
        RegistrationTracker.reportRegisterWithSuccess(false);
    }
}

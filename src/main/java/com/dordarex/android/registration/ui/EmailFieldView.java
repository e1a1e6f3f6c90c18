/*
 * Wraps the email TextInputLayout and connects it to an EmailVerifier. Each edit clears the error
 * and schedules a delayed verification, losing focus runs an immediate one, and the verifier's
 * results come back through onVerified and onError to set or clear the error text. The error
 * message is kept both in a field and in the layout's tag, and hasError reads the tag.
 * Verification outcomes go to tracking only when the check was started through validateEmail.
 * onDestroyView must be called to detach the listeners and the verifier before the view goes away.
 */
package com.dordarex.android.registration.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.common.base.Preconditions;

import java.util.List;

import pl.ixdavia.api.exception.AllegroApiErrorData;

import com.dordarex.android.registration.IdResources;
import com.dordarex.android.registration.tracking.EventType;
import com.dordarex.android.registration.tracking.RegistrationEvent;
import com.dordarex.android.registration.tracking.RegistrationTracker;
import com.dordarex.android.registration.validation.EmailTakenChecker;
import com.dordarex.android.registration.validation2.EmailVerifier;
import com.dordarex.android.registration.validation2.VerificationListener;
import com.dordarex.android.tracker.TrackEvent;
import com.dordarex.android.tracker.dispatch.TrackerFacade;

public final class EmailFieldView implements VerificationListener {
    /**
     * Bundle key under which onSaveInstanceState writes the current error message.
     */
    private static final String STATE_KEY_ERROR_MESSAGE = "STATE_KEY_ERROR_MESSAGE";
    final TextInputLayout emailLayout;
    private String errorMessage;
    private EmailVerifier presenter;
    /**
     * Set to true by validateEmail and to false by a text change; it decides whether verification
     * results are reported to tracking.
     */
    private boolean validationRequested;
    private final EmailTextWatcher textWatcher;

    public EmailFieldView(@NonNull View view, @NonNull EmailVerifier presenter) {
        this.emailLayout = (TextInputLayout) view.findViewById(IdResources.emailInputLayout);
        EditText email = this.emailLayout.getEditText();
        email.setOnFocusChangeListener(new EmailFocusListener(this));
        this.textWatcher = new EmailTextWatcher(this);
        email.addTextChangedListener(this.textWatcher);
        presenter.setListener(this);
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public final void onVerified() {
        if (this.validationRequested) {
            RegistrationTracker.reportSignUpCorrectEmail(true);
        }
        setError(null);
    }

    @Override
    public final void onError(List<AllegroApiErrorData> errorDataList) {
        if (this.validationRequested) {
            RegistrationTracker.reportSignUpCorrectEmail(false);
            // Only for explicitly requested checks is the case of an email already taken by a
            // guest also tracked as its own event.
            if (EmailTakenChecker.hasEmailTakenByGuest(errorDataList)) {
                TrackerFacade.track(TrackEvent.hitBuilder()
                        .setCategory(RegistrationEvent.SIGN_UP_GUEST_ACCOUNT_USED.toString())
                        .setAction(EventType.OTHER.toString()).build());
            }
        }
        // Only the first error's user message is shown; an empty list leaves the current error
        // untouched.
        if (!errorDataList.isEmpty()) {
            setError(errorDataList.get(0).getUserMessage());
        }
    }

    public final void clearError() {
        setError(null);
    }

    public final void setError(@Nullable String message) {
        // Nothing changes when the message equals the current one, with two nulls counting as
        // equal, so repeated clears do not touch the layout.
        if (!TextUtils.equals(this.errorMessage, message)) {
            this.errorMessage = message;
            this.emailLayout.setError(message);
            // The tag mirrors the message so that hasError can answer from the layout alone; a
            // null message turns the error area off.
            this.emailLayout.setTag(message);
            this.emailLayout.setErrorEnabled(message != null);
        }
    }

    public final void requestFocus() {
        this.emailLayout.requestFocus();
    }

    public final String getEmail() {
        return this.emailLayout.getEditText().getText().toString();
    }

    /**
     * True while an error message is set, because setError keeps the tag equal to the message.
     */
    public final boolean hasError() {
        return this.emailLayout.getTag() != null;
    }

    public final boolean isEmpty() {
        return TextUtils.isEmpty(this.emailLayout.getEditText().getText());
    }

    public final void setFieldEnabled(boolean enabled) {
        this.emailLayout.getEditText().setEnabled(enabled);
    }

    public final void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_KEY_ERROR_MESSAGE, this.errorMessage);
    }

    /**
     * Undoes the constructor's wiring: it removes the focus and text listeners, cancels any
     * delayed verification and detaches from the verifier. Verification cannot run afterwards
     * because the verifier reference is dropped.
     */
    public final void onDestroyView() {
        EditText email = this.emailLayout.getEditText();
        email.setOnFocusChangeListener(null);
        email.removeTextChangedListener(this.textWatcher);
        this.presenter.cancelPendingVerification();
        this.presenter.setListener(null);
        this.presenter = null;
    }

    public final void validateEmail(@NonNull String email) {
        this.validationRequested = true;
        this.presenter.verifyEmail(email);
    }

    /**
     * Called by the text watcher with the new text, or with null when the field became empty. Text
     * clears validationRequested and restarts the delayed check with a delay value of 2000, while
     * null only cancels any pending check.
     */
    public final void onEmailChanged(@Nullable String email) {
        if (email != null) {
            this.validationRequested = false;
            this.presenter.verifyEmailDelayed(email, 2000L);
            return;
        }
        this.presenter.cancelPendingVerification();
    }
}

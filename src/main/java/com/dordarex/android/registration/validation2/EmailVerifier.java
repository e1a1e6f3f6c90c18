/*
 * Checks an email address with the registration API and reports the outcome to an optional
 * VerificationListener. Checks can run at once or be queued on the Handler through
 * DelayedEmailVerification, with only the most recent queued check kept. Success calls onVerified,
 * API errors call onError with the error list, and server failures are dropped.
 */
package com.dordarex.android.registration.validation2;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import pl.ixdavia.api.registration.input.RegistrationInput;
import pl.ixdavia.api.registration.input.VerifyRegistrationInput;
import pl.ixdavia.api.registration.methods.VerifyRegistrationMethod;

public final class EmailVerifier extends RegistrationVerifier {

    private VerificationListener listener;
    /**
     * Holds the last queued runnable so that it can be removed; it stays null until the first
     * delayed call.
     */
    private DelayedEmailVerification pendingCheck;

    public EmailVerifier(@NonNull Handler handler, @NonNull String token) {
        super(handler, token);
    }

    public final void setListener(@Nullable VerificationListener listener) {
        this.listener = listener;
    }

    public final void verifyEmail(@NonNull String email) {
        // Cancelling here keeps a queued delayed check from sending a second, stale request after
        // this one. When the queued runnable itself calls this method, it only removes itself.
        cancelPendingVerification();

        String token = getToken();
        RegistrationInput input = new RegistrationInput(email, null, null, token, true);
        VerifyRegistrationInput verify = new VerifyRegistrationInput(input, VerifyRegistrationInput.FieldToVerify.EMAIL);
        VerifyRegistrationMethod method = new VerifyRegistrationMethod();
        method.setInput(verify);
        method.setCallback(responseCallback);

        apiClient.execute(method);
    }

    /**
     * Each call replaces the queued check, so a burst of calls sends one request, for the last
     * address, delay ms after the final call.
     */
    public final void verifyEmailDelayed(@NonNull String email, long delay) {
        // Only the previous runnable has to be removed, because every earlier one was removed when
        // the next was queued.
        cancelPendingVerification();

        pendingCheck = new DelayedEmailVerification(this, email);
        getHandler().postDelayed(pendingCheck, delay);
    }

    @Override
    public final void onSuccess(Object result) {
        // The listener can be null or replaced at any time, and results that arrive with no
        // listener are lost.
        if(listener != null) {
            listener.onVerified();
        }
    }

    @Override
    public final void onErrors(@NonNull List errors) {
        if (listener != null) {
            listener.onError(errors);
        }
    }

    @Override
    public final void onFailure(@NonNull String message) {}

    public final void cancelPendingVerification() {
        getHandler().removeCallbacks(pendingCheck);
    }
}

/*
 * Sends a birth date to the registration API for checking and turns the outcome into tracking and
 * UI state: a success is tracked as VALID and hides the carer conditions, and any API error is
 * tracked as JUNIOR and shows them. When a request fails while the device is offline, a
 * ConnectivityReceiver is registered, and it resends the stored date once connectivity returns.
 * Each new verification and each stopListening call unregisters that receiver first.
 */
package com.dordarex.android.registration.validation2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.annotation.NonNull;

import java.util.Date;
import java.util.List;

import com.dordarex.android.registration.tracking.RegistrationTracker;
import com.dordarex.android.registration.tracking.model.ValidationState;
import com.dordarex.android.registration.ui.BirthDateView;
import com.dordarex.android.registration.validation.ConnectivityChecker;
import pl.ixdavia.api.registration.input.RegistrationInput;
import pl.ixdavia.api.registration.input.VerifyRegistrationInput;
import pl.ixdavia.api.registration.methods.VerifyRegistrationMethod;

public final class BirthDateValidator extends RegistrationVerifier {

    /**
     * Kept so that ConnectivityReceiver can resend the last date, which is why it is
     * package-visible.
     */
    Date birthDate;
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    private Context context;
    private BirthDateView view;

    public BirthDateValidator(@NonNull Handler handler, @NonNull String token, @NonNull Context context) {
        super(handler, token);
        this.context = context;
    }

    public final void verifyBirthDate(@NonNull Date date) {
        birthDate = date;

        // Unregistering before each request stops a receiver left over from an earlier failure
        // from firing a second request. It is registered again only if this request also fails
        // while offline.
        stopListening();

        String token = getToken();
        RegistrationInput registrationInput = new RegistrationInput(null, null, date, token, false);

        VerifyRegistrationInput input = new VerifyRegistrationInput(registrationInput, VerifyRegistrationInput.FieldToVerify.BIRTH_DATE);
        VerifyRegistrationMethod method = new VerifyRegistrationMethod();
        method.setInput(input);
        method.setCallback(responseCallback);

        apiClient.execute(method);
    }

    @Override
    public final void onSuccess(Object result) {
        RegistrationTracker.reportBirthDateValid(ValidationState.VALID);

        // The view is optional and can be set after requests start; results that arrive with no
        // view still reach the tracker.
        if (view != null) {
            view.hideCarerConditions();
        }
    }

    @Override
    public final void onErrors(@NonNull List errors) {
        // Every error list is treated the same way, whatever errors it holds.
        RegistrationTracker.reportBirthDateValid(ValidationState.JUNIOR);

        if (view != null) {
            view.showCarerConditions();
        }
    }

    @Override
    public final void onFailure(@NonNull String message) {
        new ConnectivityChecker();
        boolean isConnected = ConnectivityChecker.isConnected(context);
        // A failure while still online is dropped with no retry.
        if (!isConnected) {
            context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public final void setView(BirthDateView view) {
        this.view = view;
    }

    public final void stopListening() {
        // Android throws IllegalArgumentException for a receiver that is not registered; ignoring
        // it lets this run safely any number of times, including before any failure.
        try {
            context.unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException ignored) {}
    }
}

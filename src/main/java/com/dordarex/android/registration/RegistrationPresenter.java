/*
 * Sends the registration request and turns its outcome into UI effects. register builds the input
 * and hands a RegisterMethod to the ApiClient, together with a RegistrationRequestCallback. That
 * callback passes the email, the API errors or a failure message to the deliver methods inherited
 * from ResultCallback. The onSuccess, onErrors and onFailure overrides track the result, then show
 * errors or notify the host, and each ends with finishListener.complete().
 */
package com.dordarex.android.registration;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.dordarex.android.registration.api.RegistrationApiFactory;
import com.dordarex.android.registration.tracking.RegistrationTracker;
import com.dordarex.android.registration.ui.ErrorNotifier;
import com.google.common.base.Preconditions;

import java.util.Date;
import java.util.List;

import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.registration.methods.RegisterMethod;
import pl.ixdavia.api.registration.input.RegistrationInput;

public final class RegistrationPresenter extends ResultCallback {

    protected final ApiClient apiClient;
    private final Completable finishListener;
    private final RegistrationHost host;
    private final String countryCode;
    private ErrorNotifier errorDisplay;

    public RegistrationPresenter(@NonNull Handler mainHandler, @NonNull String countryCode,
                                 @NonNull RegistrationHost host, @NonNull Completable finishListener) {
        // The public constructor uses the API client from RegistrationApiFactory.createApi().
        this(RegistrationApiFactory.createApi(), mainHandler, countryCode, host, finishListener);
    }

    private RegistrationPresenter(@NonNull ApiClient apiClient,
                                  @NonNull Handler mainHandler, @NonNull String countryCode,
                                  @NonNull RegistrationHost host,
                                  @NonNull Completable finishListener) {
        super(mainHandler);
        // Preconditions.checkNotNull throws NullPointerException for a null client, country code,
        // host or finish listener, so bad wiring fails at construction.
        this.apiClient = Preconditions.checkNotNull(apiClient);
        this.countryCode = Preconditions.checkNotNull(countryCode);
        this.host = Preconditions.checkNotNull(host);
        this.finishListener = Preconditions.checkNotNull(finishListener);
    }

    public final void register(String token, String email, String password, Date birthDate) {
        // The country code and a fixed true flag go into the input alongside the form values.
        final RegistrationInput input = new RegistrationInput(email, password, birthDate,
                countryCode, true);
        final RegisterMethod registerMethod = new RegisterMethod(token);
        registerMethod.setInput(input);
        // The callback carries the email so that onSuccess can hand it to the host without reading
        // the form again.
        registerMethod.setCallback(new RegistrationRequestCallback(this, email));
        apiClient.execute(registerMethod);
    }

    public final void setErrorNotifier(ErrorNotifier errorDisplay) {
        this.errorDisplay = errorDisplay;
    }

    @Override
    public final void onErrors(List errors) {
        RegistrationTracker.reportRegisterWithSuccess(false);
        // Errors are shown only once a notifier has been set through setErrorNotifier.
        if (errorDisplay != null) {
            errorDisplay.showApiErrors(errors);
        }
        finishListener.complete();
    }

    @Override
    public final void onFailure(String message) {
        RegistrationTracker.reportRegisterWithSuccess(false);
        if (errorDisplay != null) {
            errorDisplay.showErrorMessage(message);
        }
        finishListener.complete();
    }

    @Override
    public final void onSuccess(Object result) {
        // result is the email string that RegistrationRequestCallback passes to deliverResult.
        String email = (String) result;
        RegistrationTracker.reportRegisterWithSuccess(true);
        host.onRegistrationSucceeded(email);
        finishListener.complete();
    }
}

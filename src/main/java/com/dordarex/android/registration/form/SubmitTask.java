/*
 * Runs one profile update off the main thread: it makes sure the shared session has a token, sends
 * UpdateUserMethod through the given ApiClient, and records which exception stopped it.
 * onPostExecute then chooses success, general, network or API error from those recorded fields,
 * logs every recorded exception, and always ends with onSubmitEnded.
 */
package com.dordarex.android.registration.form;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.dordarex.android.registration.RegistrationConfig;
import com.dordarex.android.registration.validation.ConnectivityChecker;
import com.google.common.base.Preconditions;

import pl.ixdavia.api.AccessToken;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.registration.input.UserData;
import pl.ixdavia.api.registration.input.UserDataInput;
import pl.ixdavia.api.registration.methods.UpdateUserMethod;

final class SubmitTask extends AsyncTask<UserData, Void, Boolean> {
    private final Context context;
    private final SubmitCallbacks listener;
    private final ApiClient apiMethod;

    /**
     * At most one of these three is set per run, because submitUserData returns right after
     * storing any of them.
     */
    private AllegroApiException apiException;
    private ServerException serverException;
    private Exception exception;

    SubmitTask(@NonNull final Context context,
               @NonNull final SubmitCallbacks listener,
               @NonNull final ApiClient apiMethod) {
        this.context = Preconditions.checkNotNull(context);
        this.listener = Preconditions.checkNotNull(listener);
        this.apiMethod = Preconditions.checkNotNull(apiMethod);
    }

    @Override
    protected void onPreExecute() {
        listener.onSubmitStarted();
    }

    @Override
    protected Boolean doInBackground(final UserData... params) {
        return submitUserData(params);
    }

    @Override
    protected void onPostExecute(final Boolean registrationSuccessful) {
        boolean generalError = false;

        // TRUE.equals also treats a null result as a failure.
        if (Boolean.TRUE.equals(registrationSuccessful)) {
            listener.onSuccess();
        } else {
            // eliminating potential I/O errors
            if (serverException != null && serverException.isIOException()) {
                generalError = true;
            } else if (exception != null) {
                new ConnectivityChecker();
                if (!ConnectivityChecker.isConnected(context)) {
                    generalError = true;
                }
            }

            // Resulting choice: an IO server failure, or a token failure while offline, gives a
            // general error; a token failure while online gives a network error; an API exception
            // or any other server exception gives an API error.
            if (generalError) {
                listener.onGeneralError();
            } else {
                if (exception != null) {
                    listener.onNetworkError();
                } else {
                    listener.onApiError();
                }
            }
        }

        if (exception != null) {
            com.crashlytics.android.Crashlytics.logException(exception);
        }

        if (apiException != null) {
            com.crashlytics.android.Crashlytics.logException(apiException);
        }

        if (serverException != null) {
            com.crashlytics.android.Crashlytics.logException(serverException);
        }

        // Runs after every outcome, so the inputs disabled in onPreExecute are enabled again.
        listener.onSubmitEnded();

    }

    private Boolean submitUserData(final UserData... params) {
        // Only the first UserData is submitted, so execute must be given at least one.
        final UserData userData = params[0];
        final AccessToken session = RegistrationConfig.getConfiguration().getApi();
        final String token;
        try {
            // A token is fetched only when the session has none yet; a RuntimeException from any
            // of these calls aborts before a request is built.
            if (session.getCurrentToken() == null) {
                session.getToken();
            }

            token = session.getTokenValue();
        } catch (RuntimeException e) {
            exception = e;
            return false;
        }

        final UserDataInput input = new UserDataInput(token, userData);
        final UpdateUserMethod method = new UpdateUserMethod();
        method.setInput(input);

        try {
            apiMethod.executeBlocking(method);
        } catch (AllegroApiException e) {
            apiException = e;
            return false;
        } catch (ServerException e) {
            serverException = e;
            return false;
        }

        return true;
    }
}

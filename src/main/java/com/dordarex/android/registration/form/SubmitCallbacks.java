/*
 * Outcome hooks that a SubmitTask calls on the main thread around one submission.
 */
package com.dordarex.android.registration.form;

public interface SubmitCallbacks {
    void onSubmitStarted();

    void onSubmitEnded();

    void onGeneralError();

    void onNetworkError();

    void onApiError();

    void onSuccess();
}

/*
 * Adapts the API client's SuccessCallback to a RegistrationVerifier by handing success, API errors
 * and server errors to the verifier's matching deliver methods.
 */
package com.dordarex.android.registration.validation2;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;

final class ApiCallbackAdapter implements SuccessCallback {

    final RegistrationVerifier verifier;

    ApiCallbackAdapter(RegistrationVerifier verifier) {
        this.verifier = verifier;
    }

    @Override
    public final void onSuccess(Object result) {
        // The response object is dropped; the verifier learns only that the request succeeded.
        verifier.deliverResult(null);
    }

    @Override
    public final void onApiError(AllegroApiException exception) {
        // API errors pass on the exception's error data list, while server errors pass on only its
        // message.
        verifier.deliverErrors(exception.getApiErrorDataList());
    }

    @Override
    public final void onServerError(ServerException exception) {
        verifier.deliverFailure(exception.getMessage());
    }
}

/*
 * Adapts the API method callback to RegistrationPresenter: success delivers the stored email, an
 * API exception delivers its error data list, and a server exception delivers its message.
 */
package com.dordarex.android.registration;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;

final class RegistrationRequestCallback implements SuccessCallback {
    final RegistrationPresenter presenter;
    final String email;

    RegistrationRequestCallback(RegistrationPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public final void onSuccess(Object allegroApiMethod) {
        // The method object is ignored; the email kept from construction is the result.
        presenter.deliverResult(email);
    }

    @Override
    public final void onApiError(final AllegroApiException e) {
        presenter.deliverErrors(e.getApiErrorDataList());
    }

    @Override
    public final void onServerError(final ServerException e) {
        presenter.deliverFailure(e.getMessage());
    }

}

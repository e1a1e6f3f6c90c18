/*
 * Parses a registration confirmation link, sends the confirm-registration request through the
 * ApiClient, and reports the result to a ConfirmView. ConfirmApiCallback receives the response and
 * calls back into this handler's view field.
 */
package com.dordarex.android.registration.confirm.link;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.dordarex.android.registration.validation.ConfirmationLink;

import pl.ixdavia.api.SerializableMarker;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.registration.input.ConfirmRegistrationInput;
import pl.ixdavia.api.registration.methods.ConfirmRegistrationMethod;

import static com.google.common.base.Preconditions.checkNotNull;

public final class ConfirmLinkHandler
{

    /**
     * Created during field initialization, before the constructor sets view. This works because
     * the callback reads view only when a response arrives.
     */
    private final SuccessCallback<SerializableMarker> responseHandler = new ConfirmApiCallback(this);
    ConfirmView view;
    private final ApiClient apiClient;

    ConfirmLinkHandler(@NonNull final ConfirmView view, @NonNull final ApiClient apiClient)
    {
        this.view = checkNotNull(view);
        this.apiClient = checkNotNull(apiClient);
    }

    public final void handleConfirmLink(@NonNull final Uri data)
    {
        // A null Uri throws NullPointerException from toString. A string that doesn't contain the
        // confirm pattern yields null.
        final ConfirmationLink parsedLink = ConfirmationLink.parse(checkNotNull(data.toString()));

        if (parsedLink == null)
        {
            view.onGenericError();
            // No request is sent for an unparsable link.
            return;
        }
        ConfirmRegistrationInput input = new ConfirmRegistrationInput(parsedLink.getUserId(), parsedLink.getConfirmationId());

        ConfirmRegistrationMethod method = new ConfirmRegistrationMethod();
        method.setInput(input);
        method.setCallback(responseHandler);

        apiClient.execute(method);
    }
}

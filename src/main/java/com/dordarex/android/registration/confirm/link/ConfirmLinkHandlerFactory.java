/*
 * Builds a ConfirmLinkHandler for the given view with an API client from RegistrationApiFactory; a
 * null view throws NullPointerException.
 */
package com.dordarex.android.registration.confirm.link;

import com.dordarex.android.registration.api.RegistrationApiFactory;

public final class ConfirmLinkHandlerFactory
{

    public static ConfirmLinkHandler create(final ConfirmView view)
    {
        return new ConfirmLinkHandler(view, RegistrationApiFactory.createApi());
    }
}

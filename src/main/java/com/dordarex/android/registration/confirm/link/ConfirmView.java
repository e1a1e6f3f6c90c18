/*
 * Outcomes a ConfirmLinkHandler reports for a confirmation link: success, or a generic, network or
 * server error.
 */
package com.dordarex.android.registration.confirm.link;

public interface ConfirmView
{

    public abstract void onGenericError();

    public abstract void onNetworkError();

    public abstract void onServerError();

    public abstract void onSuccess();
}

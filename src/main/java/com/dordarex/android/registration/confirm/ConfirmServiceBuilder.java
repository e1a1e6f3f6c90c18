/*
 * Collects the fragment manager, data URI and result container ID.
 * RegistrationConfirmFragment.newInstance reads them straight from the package-private fields, and
 * the setters return the builder for chaining.
 */
package com.dordarex.android.registration.confirm;

import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.dordarex.android.registration.confirm.link.ConfirmLinkHandlerFactory;

public final class ConfirmServiceBuilder {

    final FragmentManager fragmentManager;

    Uri dataUri;

    /**
     * Stays 0 if setContainerId is never called; newInstance passes it on as the container for the
     * result panels.
     */
    int containerId;

    ConfirmLinkHandlerFactory requestHandler;

    public ConfirmServiceBuilder(@NonNull final FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final ConfirmServiceBuilder setDataUri(final Uri dataUri) {
        this.dataUri = dataUri;
        return this;
    }

    public final ConfirmServiceBuilder setContainerId(@IdRes final int containerId) {
        this.containerId = containerId;
        return this;
    }
}

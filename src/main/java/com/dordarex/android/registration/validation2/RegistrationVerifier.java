/*
 * Base for verifiers that send registration field checks to the API. It holds the registration
 * token, an ApiClient from RegistrationApiFactory, and one ApiCallbackAdapter that subclasses
 * attach to each request, so that responses come back into this ResultCallback, which is built
 * with the given Handler.
 */
package com.dordarex.android.registration.validation2;

import android.os.Handler;
import android.support.annotation.NonNull;

import pl.ixdavia.api.SerializableMarker;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.method.ApiClient;
import com.dordarex.android.registration.ResultCallback;
import com.dordarex.android.registration.api.RegistrationApiFactory;

public abstract class RegistrationVerifier<T> extends ResultCallback<SerializableMarker> {

    private String token;

    protected ApiClient apiClient;
    /**
     * One adapter is shared by all requests from this verifier, so every response reaches the same
     * verifier.
     */
    protected final SuccessCallback<SerializableMarker> responseCallback;

    public RegistrationVerifier(@NonNull Handler handler, @NonNull String token) {
        this(RegistrationApiFactory.createApi(), handler, token);
    }

    private RegistrationVerifier(@NonNull ApiClient apiClient, @NonNull Handler handler, @NonNull String token) {
        super(handler);
        this.apiClient = apiClient;
        this.token = token;

        responseCallback = new ApiCallbackAdapter(this);
    }

    protected final String getToken() {
        return token;
    }
}

/*
 * Receives EmailVerifier outcomes: onVerified on success, and onError with the API error data
 * list.
 */
package com.dordarex.android.registration.validation2;

import java.util.List;

import pl.ixdavia.api.exception.AllegroApiErrorData;

public interface VerificationListener {

    void onVerified();
    void onError(List<AllegroApiErrorData> error);
}

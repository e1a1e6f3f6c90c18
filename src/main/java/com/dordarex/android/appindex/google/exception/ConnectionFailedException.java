/*
 * Raised by ConnectAndRunAction when the synchronous connect fails. The ConnectionResult is kept
 * with the exception, because the message itself says only "Unable to connect".
 */
package com.dordarex.android.appindex.google.exception;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailedException extends AppIndexException {
    private final ConnectionResult connectionResult;

    public ConnectionFailedException(String errorMessage, ConnectionResult connectionResult) {
        super(errorMessage);
        this.connectionResult = connectionResult;
    }
}

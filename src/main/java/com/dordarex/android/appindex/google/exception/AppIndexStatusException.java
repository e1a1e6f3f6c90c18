/*
 * Failure of an App Indexing call, carrying the unsuccessful Status next to a message that already
 * states its status code.
 */
package com.dordarex.android.appindex.google.exception;

import com.google.android.gms.common.api.Status;

public final class AppIndexStatusException extends AppIndexException {
    private final Status status;

    public AppIndexStatusException(String errorMessage, Status status) {
        super(errorMessage);
        this.status = status;
    }
}

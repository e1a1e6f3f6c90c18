/*
 * Unchecked base type for App Indexing failures, so status and connection failures can be caught
 * together.
 */
package com.dordarex.android.appindex.google.exception;

public class AppIndexException extends RuntimeException {
    public AppIndexException(String errorMessage) {
        super(errorMessage);
    }
}

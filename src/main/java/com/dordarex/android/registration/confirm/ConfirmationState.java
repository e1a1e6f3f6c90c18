/*
 * The panels a confirmation screen can show; PROGRESS selects the progress layout, and the others
 * select the result layout.
 */
package com.dordarex.android.registration.confirm;

public enum ConfirmationState {
    SUCCESS,
    UNRECOVERABLE_ERROR,
    NO_INTERNET_ACCESS,
    RECOVERABLE_ERROR,
    PROGRESS
}

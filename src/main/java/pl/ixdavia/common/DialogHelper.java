/*
 * Keeps the older screens' dialog method names and maps each onto a call of the common base class.
 * Resource-id alerts and errors go to showDialogByResources, string errors to showOkDialog, and
 * button dialogs to showButtons with their texts resolved through the base class's activity.
 * Several public methods are aliases of one base call, so changing that base call changes each
 * alias.
 */
package pl.ixdavia.common;

import android.app.Activity;
import android.os.Handler;

import cz.aukro.R;

/**
 * The older screens' dialog helper: alerts, errors, successes and yes/no questions, shown through
 * the common dialog helper.
 */
public class DialogHelper extends pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper {

    public DialogHelper(final Activity activity, final Handler handler) {
        super(activity, handler);
    }

    public DialogHelper(final Activity activity) {
        super(activity);
    }

    /**
     * showDialog, showAlert and showError with two resource ids all make the same
     * showDialogByResources call.
     */
    public final void showDialog(final int titleId, final int messageId) {
        showDialogByResources(titleId, messageId);
    }

    /** One button; it runs the action (the older offer screen closes itself from it). */
    public final void showDialog(final int titleId, final int messageId, final int buttonText, final Runnable action) {
        // The third and fourth arguments are -1 and null in every showButtons call here.
        // One-button dialogs also pass -1 and null in the last pair, where two-button dialogs put
        // the second button.
        showButtons(activity.getString(titleId), activity.getString(messageId), -1, null, buttonText, action, -1, null);
    }

    public final void showAlert(final int titleId, final int messageId) {
        showDialogByResources(titleId, messageId);
    }

    public final void showError(final int titleId, final int messageId) {
        showDialogByResources(titleId, messageId);
    }

    public final void showError(final String title, final String message) {
        showOkDialog(title, message);
    }

    /** The error with one button that runs the action. */
    public final void showError(final String title, final String message, final int buttonText, final Runnable action) {
        showButtons(title, message, -1, null, buttonText, action, -1, null);
    }

    public final void showTwoButtonDialog(final int titleId, final int messageId, final int yesText,
                                          final Runnable yesAction, final int noText, final Runnable noAction) {
        // showTwoButtonDialog and showConfirm both forward to showQuestion, so the three show the
        // same dialog.
        showQuestion(titleId, messageId, yesText, yesAction, noText, noAction);
    }

    public final void showGeneralError() {
        // showGeneralError() and showErrorDialog() both show the base class's default error.
        showDefaultError();
    }

    public final void showGeneralError(final Runnable positiveAction) {
        showDefaultErrorWithAction(positiveAction);
    }

    /** The success message; OK runs the action. */
    public final void showSuccess(final Runnable positiveAction) {
        // The title and message are fixed success strings, and the single button is OK.
        showButtons(activity.getString(R.string.successTitle), activity.getString(R.string.successMessage),
                -1, null, R.string.ok, positiveAction, -1, null);
    }

    public final void showQuestion(final int titleId, final int messageId, final int yesText, final Runnable yesAction,
                                   final int noText, final Runnable noAction) {
        showButtons(activity.getString(titleId), activity.getString(messageId), -1, null, yesText, yesAction,
                noText, noAction);
    }

    public final void showConfirm(final int titleId, final int messageId, final int yesText, final Runnable yesAction,
                                  final int noText, final Runnable noAction) {
        showQuestion(titleId, messageId, yesText, yesAction, noText, noAction);
    }

    public final void showErrorDialog() {
        showDefaultError();
    }

    /** The loading failed; Retry runs the action, Cancel only closes. */
    public final void showRetryDialog(final Runnable retryAction) {
        // Cancel gets a null action, so it runs nothing of its own.
        showButtons(activity.getString(R.string.errorTitle), activity.getString(R.string.serverErrorMessage), -1, null,
                R.string.retry, retryAction, R.string.cancel, null);
    }

    public final void showNetworkErrorDialog() {
        showNetworkError(null);
    }
}

/*
 * Turns an API exception into an error dialog whose button runs a follow-up action. handleError
 * picks the action from the wrapped error code. showError builds the dialog through DialogHelper,
 * using the activity and handler given at construction.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import android.app.Activity;
import android.os.Handler;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.exception.AllegroApiException;

public final class ApiErrorHandler {
    /**
     * These fields are package-private so FinishAfterRunnable and CancelResultRunnable can read
     * the action, activity and flag.
     */
    final Runnable onFailure;
    final Activity activity;
    final boolean finishOnError;
    private final Handler handler;

    private ApiErrorHandler(
            final Activity activity,
            final Handler handler,
            final Runnable onFailure,
            final boolean done) {
        this.activity = activity;
        this.handler = handler;
        this.onFailure = onFailure;
        this.finishOnError = done;
    }
    public ApiErrorHandler(final Activity activity, final Handler handler, final Runnable onFailure) {
        // Passes false for finishOnError, so a FinishAfterRunnable built from this handler runs
        // onFailure but does not finish the activity.
        this(activity, handler, onFailure, false);
    }

    public final void handleError(final AllegroApiException exception) {

        // isCode7200 is checked before isCode7603, and any other error falls through to the plain
        // onFailure action.
        if (new ApiErrorWrapper(exception).isCode7200()) {
            showError(exception, new FinishAfterRunnable(this));
        } else if (new ApiErrorWrapper(exception).isCode7603()) {
            showError(exception, new CancelResultRunnable(this));
        } else {
            showError(exception, onFailure);
        }
    }

    private void showError(AllegroApiException exception, Runnable runnable) {
        final String code8000Message = new ApiErrorWrapper(exception).getUserMessage();
        // Without a user message from the wrapper, the default error dialog is shown instead, and
        // it still runs the same action.
        if (code8000Message != null) {
            new DialogHelper(activity, handler).showPositiveDialog(activity.getString(StringRes.errorDialogTitle),
                code8000Message, StringRes.dialogPositiveButton, runnable);
        } else {
            new DialogHelper(activity, handler).showDefaultErrorWithAction(runnable);
        }
    }
}

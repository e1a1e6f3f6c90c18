/*
 * Drives cancelling a payment through the API, with dialogs around it. showCancelConfirmation asks
 * first; its yes action runs the retry task, which calls startCancelPayment with the stored
 * transactionId. That posts a progress dialog and sends the request with an error-forwarding
 * callback, while showCancelError chooses the follow-up dialog for a failure. cancelPayment sends
 * the same request with no progress or dialogs and hands successRunnable to its callback. The
 * helper runnables read activity, handler and transactionId from this object, so those fields are
 * shared with them.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.android.common.base.error.ApiExceptionWrapper;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.input.CancelMyPaymentInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.CancelPaymentMethod;

public final class PaymentCancelController {

    final Activity activity;
    final Handler handler;
    private final ApiClient apiClient;

    ProgressDialog progressDialog;
    private int messageResId;
    Runnable retryRunnable;
    Runnable completedRunnable;
    Runnable noOpRunnable;
    Runnable finishRunnable;

    /**
     * Read by the retry task when it runs, so set it with setTransactionId or a cancel call before
     * the confirmation's yes is pressed.
     */
    String transactionId;

    public PaymentCancelController(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;

        this.apiClient = new ApiClientFactory().createApiClient(activity);

        // Default body of the confirmation; setMessageResId must be called before
        // showCancelConfirmation to change it.
        messageResId = R.string.cancelPaymentMessage;

        retryRunnable = new CancelPaymentRetryTask(this);
        completedRunnable = new CancelCompletedRunnable(this);
        noOpRunnable = new NoOpRunnable(this);
        finishRunnable = new FinishActivityRunnable(this);
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public final void setMessageResId(int messageResId) {
        this.messageResId = messageResId;
    }

    /**
     * The replacement is used by the confirmation and by the retry-on-failure dialog alike.
     */
    public final void setNegativeAction(Runnable runnable) {
        this.noOpRunnable = runnable;
    }

    /**
     * Displays 'Confirm payment cancel' dialog.
     */
    public final void showCancelConfirmation() {
        String title = activity.getString(R.string.cancelPaymentTitle);
        String message = activity.getString(messageResId);
        new DialogHelper(activity).showWithButtons(title, message, -1, null, R.string.bs_yes, retryRunnable,
            R.string.bs_no, noOpRunnable);
    }

    public final void hideProgress() {
        // Dismissal is posted to the handler rather than run on the caller's thread.
        handler.post(new DismissDialogTask(this));
    }

    /**
     * Hides the progress and shows the error of a failed cancel request; without an exception a retry is offered.
     */
    void showCancelError(AllegroApiException exception) {
        hideProgress();
        // An exception with a user message shows that message with finishRunnable on OK, and the
        // exception is logged to Crashlytics.
        if (exception != null && new ApiExceptionWrapper(exception).getUserMessage() != null) {
            new DialogHelper(activity, handler).showPositiveDialog(activity.getString(R.string.error),
                new ApiExceptionWrapper(exception).getUserMessage(), R.string.bs_ok, finishRunnable);
            com.crashlytics.android.core.CrashlyticsCore.getInstance().logException(exception);
        } else if (exception == null) {
            new DialogHelper(activity, handler).showWithButtons(activity.getString(R.string.error),
                activity.getString(R.string.cancelingPaymentFailed), R.string.tryAgain, retryRunnable, -1, null,
                R.string.cancel, noOpRunnable);
        } else {
            // An exception without a user message gets the default error, with finishRunnable as
            // its action.
            new DialogHelper(activity, handler).showDefaultErrorWithAction(finishRunnable);
        }
    }

    public final void cancelPayment(final String paymentId, final Runnable successRunnable) {
        transactionId = paymentId;

        CancelPaymentMethod method = new CancelPaymentMethod();
        method.setInput(new CancelMyPaymentInput(transactionId));
        method.setCallback(new SuccessRunnableCallback(this, successRunnable));
        apiClient.execute(method);
    }

    public final void startCancelPayment(final String paymentId) {
        transactionId = paymentId;

        handler.post(new ShowProgressTask(this));

        CancelPaymentMethod method = new CancelPaymentMethod();
        method.setInput(new CancelMyPaymentInput(transactionId));
        method.setCallback(new ErrorForwardingCallback(this));
        apiClient.execute(method);
    }
}

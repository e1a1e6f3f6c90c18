/*
 * Builds and shows AlertDialogs for an activity. The public methods funnel into buildAndShow,
 * which calls configure and then showBuilder, or into configure directly. showBuilder either posts
 * a ShowBuilderTask to the handler or calls showNow at once, and showNow shows nothing if the
 * activity is null or finishing. "NO_TITLE", "NO_MESSAGE" and -1 are sentinels that leave a part
 * out.
 */
package pl.ixdavia.android.buyers.common.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.StringIds;

@SuppressWarnings("UnusedDeclaration")
public class DialogHelper {

    @SuppressWarnings("unused")
    private static final String TAG = DialogHelper.class.getSimpleName();

    protected final Activity activity;
    protected final Handler handler;
    /**
     * One builder serves every call. configure only sets what it is given, so a title, message,
     * button or cancel listener from an earlier call stays on it when a later call leaves that
     * part out.
     */
    protected final AlertDialog.Builder alertBuilder;

    /**
     * With a handler, each show is posted and runs on the handler's thread.
     */
    public DialogHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        alertBuilder = new AlertDialog.Builder(activity);
    }

    /**
     * Without a handler, dialogs show synchronously on the calling thread.
     */
    public DialogHelper(Activity activity) {
        this.activity = activity;
        handler = null;
        alertBuilder = new AlertDialog.Builder(activity);
    }

    public final void showMessage(String message, int positiveButtonText, Runnable positiveAction) {
        // The "NO_TITLE" sentinel suppresses the title; only a positive button is added.
        showWithButtons("NO_TITLE", message, -1, null, positiveButtonText, positiveAction, -1, null);
    }

    /**
     * Button arguments come in neutral, positive, negative order; -1 omits a button.
     */
    public final void showWithButtons(final String title, final String message, final int neutralButtonText,
                                      final Runnable neutralAction, final int positiveButtonText, final Runnable positiveAction,
                                      final int negativeButtonText, final Runnable negativeAction) {
        buildAndShow(title, message, neutralButtonText, neutralAction, positiveButtonText, positiveAction, negativeButtonText, negativeAction);
    }

    public final void showPositiveDialog(final String title,
                                         final String message, final int positiveButtonText, final Runnable positiveAction) {
        showButtons(title, message, -1, null, positiveButtonText, positiveAction, -1, null);
    }

    public final void showResourceDialog(final int titleId, final int messageId, final int ignore,
                                         final Runnable positiveAct) {
        // Title and message are resource ids resolved with getString; the single button uses
        // R.string.bs_ok.
        showButtons(activity.getString(titleId), activity.getString(messageId), -1, null, R.string.bs_ok,
                positiveAct, -1, null);
    }

    public final void showDialogWithCancel(final String title, final String message, final int positiveButtonText, final Runnable positiveAct,
                                           DialogInterface.OnCancelListener listener) {
        configure(title, message, -1, null, positiveButtonText, positiveAct, -1, null);
        // The cancel listener is set on the shared builder after configure and before the dialog
        // is shown.
        alertBuilder.setOnCancelListener(listener);
        showBuilder(alertBuilder);
    }

    public final void showButtons(String title, String message, int neutralButtonText,
                                  final Runnable neutralAction, final int positiveButtonText, final Runnable positiveAction,
                                  final int negativeButtonText, final Runnable negativeAction) {
        buildAndShow(title, message, neutralButtonText, neutralAction, positiveButtonText, positiveAction, negativeButtonText, negativeAction);
    }

    public final void showDefaultError() {
        showDialogByResources(StringIds.errorTitle, StringIds.errorMessage);
    }

    public final void showDefaultWarning() {
        showDialogByResources(StringIds.warningTitle, StringIds.warningMessage);
    }

    public final void showDefaultErrorWithAction(final Runnable positiveAction) {
        showButtons(activity.getString(StringIds.errorTitle), activity.getString(StringIds.errorMessage), -1, null,
                StringIds.ok, positiveAction, -1, null);
    }

    public final void showDefaultWarningWithAction(final Runnable positiveAction) {
        showButtons(activity.getString(StringIds.warningTitle), activity.getString(StringIds.warningMessage), -1, null, StringIds.ok,
                positiveAction, -1, null);
    }

    public final void showOkDialog(final String title, final String message) {
        // A null action means OK only closes the dialog.
        showButtons(title, message, -1, null, StringIds.ok, null, -1, null);
    }

    public final void showDialogByResources(final int title, final int message) {
        showOkDialog(activity.getString(title), activity.getString(message));
    }

    public final void show(final int title, final int message) {
        showDialogByResources(title, message);
    }

    public final void showMessage(final String title, final String message, final int positiveButtonText,
                                  final Runnable positiveAction) {
        showButtons(title, message, -1, null, positiveButtonText, positiveAction, -1, null);
    }

    /**
     * An error with up to three buttons, given as positive, neutral and negative; -1 leaves a
     * button out.
     */
    public final void showErrorWithButtons(final String title, final String message, final int positiveButtonText,
                                           final Runnable positiveAction, final int neutralButtonText,
                                           final Runnable neutralAction, final int negativeButtonText,
                                           final Runnable negativeAction) {
        // Maps its positive-first argument order onto the neutral, positive, negative order of
        // showButtons.
        showButtons(title, message, neutralButtonText, neutralAction, positiveButtonText, positiveAction,
                negativeButtonText, negativeAction);
    }

    public final void showGenericError(final Runnable positiveAction) {
        showDefaultErrorWithAction(positiveAction);
    }

    /** No connection; OK runs the action. */
    public final void showNetworkError(final Runnable positiveAction) {
        showButtons(activity.getString(StringIds.errorTitle), activity.getString(StringIds.networkErrorMessage), -1,
                null, StringIds.ok, positiveAction, -1, null);
    }

    /** The server failed; OK runs the action. */
    public final void showServerError(final Runnable positiveAction) {
        showButtons(activity.getString(StringIds.errorTitle), activity.getString(StringIds.serverErrorMessage), -1,
                null, StringIds.ok, positiveAction, -1, null);
    }

    /** The server refused the request; OK runs the action. */
    public final void showApiError(final Runnable positiveAction) {
        showButtons(activity.getString(StringIds.errorTitle), activity.getString(StringIds.apiErrorMessage), -1,
                null, StringIds.ok, positiveAction, -1, null);
    }

    private void buildAndShow(String title, String message, int neutralButtonText,
                              final Runnable neutralAction, final int positiveButtonText, final Runnable positiveAction,
                              final int negativeButtonText, final Runnable negativeAction) {
        // Configures first so the builder holds the new settings before it is shown or posted.
        configure(title, message, neutralButtonText, neutralAction, positiveButtonText, positiveAction, negativeButtonText, negativeAction);
        showBuilder(alertBuilder);
    }

    private void configure(String title, String message, int neutralButtonText, Runnable neutralAction, int positiveButtonText, Runnable positiveAction,
                           int negativeButtonText, Runnable negativeAction) {
        // Title and message must be non-null, because equals is called on them; callers pass the
        // sentinels to omit them.
        if (!title.equals("NO_TITLE")) {
            alertBuilder.setTitle(title);
        }
        if (!message.equals("NO_MESSAGE")) {
            alertBuilder.setMessage(message);
        }
        // Any value other than -1 is passed on as a string resource id.
        if (neutralButtonText != -1) {
            alertBuilder.setNeutralButton(neutralButtonText, new NeutralClickListener(this, neutralAction));
        }
        if (positiveButtonText != -1) {
            alertBuilder.setPositiveButton(positiveButtonText, new PositiveClickListener(this, positiveAction));
        }
        if (negativeButtonText != -1) {
            alertBuilder.setNegativeButton(negativeButtonText, new NegativeClickListener(this, negativeAction));
        }
    }

    private void showBuilder(final AlertDialog.Builder builder) {
        if (handler != null) {
            // The dialog appears only when the handler runs the task, after what is already
            // queued.
            handler.post(new ShowBuilderTask(this, builder));
        } else {
            showNow(builder);
        }
    }

    /**
     * Shows builder on current thread.
     *
     * @param builder builder
     */
    /*package*/
    final void showNow(final AlertDialog.Builder builder) {
        // Checked at show time, which for posted tasks can be well after the request.
        final boolean canShowDialog = activity != null && !activity.isFinishing();
        if (canShowDialog) {
            try {
                // Each call creates a new dialog from the builder's current settings.
                builder.show();
            } catch (WindowManager.BadTokenException e) {
                // The activity's window is no longer valid; the dialog is not shown.
            }
        }
    }
}

/*
 * Builds a non-cancelable update dialog bound to one activity and shows it through a Handler post.
 * Both buttons end the activity; confirm also launches the store intent and cancels the update
 * notification through the dialog's own UpdateChecker, whose listener is null.
 */
package pl.ixdavia;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import cz.aukro.R;

import pl.ixdavia.util.ActivityUtils;

public final class UpdateDialog {
    private final Handler handler;
    final Activity activity;
    final Intent storeIntent;
    final AlertDialog.Builder builder;
    final UpdateChecker updateChecker;

    public UpdateDialog(Activity activity, String message) {
        // The short form puts the cancel text on the negative button and adds a positive fetch
        // button.
        this(activity, message, R.string.cancel, true);
    }

    public UpdateDialog(Activity activity, String message, int negativeButtonTextId, boolean hasPositiveButton) {
        this.activity = activity;
        this.builder = new AlertDialog.Builder(activity);
        // new Handler() binds to the looper of the constructing thread, so the dialog must be
        // constructed on a thread that has a looper, such as the main thread.
        this.handler = new Handler();
        this.updateChecker = new UpdateChecker(this.activity, null);
        this.storeIntent = ActivityUtils.buildMarketIntent(this.activity);
        this.builder.setTitle(R.string.newVersion);
        this.builder.setMessage(message);
        this.builder.setIcon(R.drawable.ui_ic_action_about);
        if (hasPositiveButton) {
            this.builder.setPositiveButton(R.string.fetch, new UpdateDialogConfirmListener(this));
        }

        this.builder.setNegativeButton(negativeButtonTextId, new UpdateDialogDismissListener(this));
        this.builder.setCancelable(false);
    }

    public final void show() {
        if ((this.activity != null) && (!this.activity.isFinishing())) {
            if (this.handler != null) {
                this.handler.post(new ShowDialogRunnable(this));
            } else {
                this.builder.show();
            }
        }
    }
}

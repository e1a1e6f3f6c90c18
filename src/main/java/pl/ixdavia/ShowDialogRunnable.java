/*
 * Posted by UpdateDialog.show; it checks the activity again at run time, since the activity may
 * start finishing between the post and the run.
 */
package pl.ixdavia;

final class ShowDialogRunnable implements Runnable {
    final UpdateDialog dialog;

    ShowDialogRunnable(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if ((this.dialog.activity != null) && (!this.dialog.activity.isFinishing())) {
            this.dialog.builder.show();
        }

    }
}

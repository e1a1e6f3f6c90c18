/*
 * Dismisses the controller's progress dialog only if one exists and is showing. hideProgress posts
 * it through the handler, so a repeated run does nothing.
 */
package pl.ixdavia.my.comments;

final class DismissProgressTask implements Runnable {
    final GiveCommentController controller;

    DismissProgressTask(GiveCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.progressDialog != null && this.controller.progressDialog.isShowing()) {
            this.controller.progressDialog.dismiss();
        }
    }
}

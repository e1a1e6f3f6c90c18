/*
 * Closes the controller's activity; it is the action of the error dialog shown when loading the
 * form fails.
 */
package pl.ixdavia.my.comments;

final class FinishActivityTask implements Runnable {
    final CommentFormCallback parent;

    FinishActivityTask(CommentFormCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.controller.activity.finish();
    }
}

/*
 * Closes the fragment's host activity. It is passed as the action of both server-error dialogs in
 * PushListCallback.
 */
package pl.ixdavia.settings;

final class FinishActivityRunnable implements Runnable {

    final PushListCallback parent;

    FinishActivityRunnable(PushListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.activity.finish();
    }
}

/*
 * Closes the fragment's host activity. It runs as the action of the API-error dialog in
 * PushListCallback.
 */
package pl.ixdavia.settings;

final class FinishActivityOnCancelRunnable implements Runnable {

    final PushListCallback parent;

    FinishActivityOnCancelRunnable(PushListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.activity.finish();
    }
}

/*
 * Runnable whose run method does nothing; it only keeps a BaseActivity.
 */
package pl.ixdavia;

final class NoOpRunnable implements Runnable {
    final BaseActivity activity;

    NoOpRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}

package pl.ixdavia;

/**
 * Same as NoOpRunnable: it does nothing when run and only holds the activity reference.
 */
final class NoOpRunnableAlt implements Runnable {
    final BaseActivity activity;

    NoOpRunnableAlt(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}

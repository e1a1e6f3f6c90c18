/*
 * Runnable that, when run, calls finish on the Allegro activity given at construction.
 */
package pl.ixdavia;

final class FinishActivityRunnable implements Runnable {
    final Allegro activity;

    FinishActivityRunnable(Allegro activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}

/*
 * Runnable posted by SwipeAutoCloser that closes its active swipe row, if any, and then clears
 * that reference.
 */
package pl.ixdavia.android.buyers.listings.swipe;

final class CloseActiveTask implements Runnable {

    final SwipeAutoCloser owner;

    CloseActiveTask(SwipeAutoCloser owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activeLayout != null) {
            owner.activeLayout.close();
            owner.activeLayout = null;
        }
    }
}

/*
 * Runnable handed to error dialogs; running it dismisses the bids dialog it was built with.
 */
package pl.ixdavia.android.buyers.offers.bids;

final class DismissRunnable implements Runnable {

    final BidsDialogFragment dialog;

    DismissRunnable(BidsDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}

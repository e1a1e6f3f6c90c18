/*
 * Closes the fragment's progress dialog, but only while it is showing and the fragment is still
 * added and not being removed. A null dialog, a hidden dialog or a detached fragment makes the run
 * do nothing.
 */
package pl.ixdavia.my.payu;

/**
 * Simple dismiss progress dialog Runnable.
 */
final class DismissProgressRunnable implements Runnable {
    final PaymentDetailsFragment fragment;

    DismissProgressRunnable(final PaymentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.progressDialog != null
                && fragment.progressDialog.isShowing() && fragment.isAdded() && !fragment.isRemoving()) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog.cancel();
        }
    }
}

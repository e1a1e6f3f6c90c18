package pl.ixdavia.transact;

/**
 * After a rejected bid: the bid button takes clicks again so the user can correct it.
 */
class ShowErrorRunnable implements Runnable {

    private final BidDialogActivity activity;
    private final boolean enabled;

    ShowErrorRunnable(BidDialogActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        activity.findViewById(activity.getTransactionType()).setEnabled(enabled);
    }
}

package pl.ixdavia.transact;

/**
 * The transaction dialog that the controller reports to.
 */
class TransactListener {

    final TransactDialogActivity activity;

    TransactListener(TransactDialogActivity activity) {
        this.activity = activity;
    }
}

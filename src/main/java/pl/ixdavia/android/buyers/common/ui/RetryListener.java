package pl.ixdavia.android.buyers.common.ui;

/**
 * This interface could be implemented in order to react in retry button click.
 */
public interface RetryListener {

    /**
     * PendingView does not change state on retry; do that here if needed.
     */
    void onRetry();
}

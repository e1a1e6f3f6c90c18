/*
 * Forwards button clicks to the PendingView's current retry listener, looked up on each click and
 * skipped when none is set.
 */
package pl.ixdavia.android.buyers.common.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final PendingView pendingView;

    RetryClickListener(PendingView pendingView) {
        this.pendingView = pendingView;
    }

    @Override
    public final void onClick(View v) {
        if (pendingView.retryListener != null) {
            pendingView.retryListener.onRetry();
        }
    }
}

/*
 * When clicked, finishes the transaction of the result runnable's activity, with the result code
 * taken from whether the transaction finished.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final BidResultsRunnable updater;

     DismissClickListener( BidResultsRunnable updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick( View view) {
        updater.activity.finishTransaction();
    }
}

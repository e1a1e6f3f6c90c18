/*
 * Switches the bid dialog to its result view. It hides the keyboard, sets the result title, shows
 * the bid results message and makes the OK button finish the transaction through
 * DismissClickListener.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import android.widget.Button;
import android.widget.TextView;

import pl.ixdavia.android.buyers.offers.IdRes;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.android.common.base.util.UiUtils;

final class BidResultsRunnable implements Runnable {
    final BidDialogActivity activity;

     BidResultsRunnable( BidDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Reads activity.bidResults, so it must run after BidRequestCallback has stored them. The
        // non-greedy tag pattern turns <b>Won</b> into Won.
        UiUtils.hideKeyboard(activity, activity.priceInput);
        ((TextView) activity.findViewById(IdRes.dialogTitle))
                .setText(StringRes.bidResultTitle);
        // The server message may contain HTML tags, which are stripped here.
        ((TextView) activity.findViewById(IdRes.dialogMessage))
                .setText(activity.bidResults.getMessage().replaceAll("<.*?>", ""));
        ((Button) activity.findViewById(IdRes.ok))
                .setOnClickListener(new DismissClickListener(this));
    }
}

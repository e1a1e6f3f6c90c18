package pl.ixdavia.transact;

import android.view.View;

/**
 * The bid button: no second click while the bid is checked and sent, then the bid is placed.
 */
class BidClickListener implements View.OnClickListener {

    private final BidDialogActivity activity;

    BidClickListener(BidDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        activity.placeBid();
    }
}

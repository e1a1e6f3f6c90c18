/*
 * Click handler that forwards a click to the card picker's selection listener as a request to add
 * a new card, and does nothing while no listener is set.
 */
package pl.ixdavia.transact.card;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final PickCardView pickCardView;

    CancelClickListener(final PickCardView pickCardView) {
        this.pickCardView = pickCardView;
    }

    @Override
    public final void onClick(final View view) {
        if (this.pickCardView.selectionListener != null) {
            this.pickCardView.selectionListener.onAddNewCard();
        }
    }
}

/*
 * Click handler for one picker row: it first marks the card as selected in the picker by id, then
 * reports the chosen card to the picker's selection listener if one is set.
 */
package pl.ixdavia.transact.card;

import android.view.View;

final class CardItemClickListener implements View.OnClickListener {
    final CardInfo card;
    final PickCardItemView itemView;

    CardItemClickListener(final PickCardItemView itemView, final CardInfo card) {
        this.itemView = itemView;
        this.card = card;
    }

    @Override
    public final void onClick(final View view) {
        this.itemView.pickCardView.selectCard(this.card.getId());
        if (this.itemView.pickCardView.selectionListener != null) {
            this.itemView.pickCardView.selectionListener.onCardSelected(this.card);
        }
    }
}

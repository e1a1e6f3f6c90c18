/*
 * Handles clicks on the related-items next button. When the owning view has an items listener, it
 * passes the selected offer ids as an array, in the order they were added.
 */
package pl.ixdavia.payment.view;

import android.view.View;

final class NextButtonListener implements View.OnClickListener {
    final RelatedItemsView owner;

    NextButtonListener(RelatedItemsView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View v) {
        if (owner.itemsListener != null) {
            owner.itemsListener.onItemsChosen(owner.selectedIds.toArray(new String[owner.selectedIds.size()]));
        }
    }
}

/*
 * Click handler bound to one offer. It passes that offer to the row presenter's action listener as
 * a secondary action, and does nothing while the listener is null.
 */
package pl.ixdavia.my;

import android.view.View;

import pl.ixdavia.api.model.MyAllegroOffer;

final class OfferSecondaryClickListener implements View.OnClickListener {

    final ShoppingOfferRowPresenter owner;
    final MyAllegroOffer offer;

    OfferSecondaryClickListener(ShoppingOfferRowPresenter owner, MyAllegroOffer offer) {
        this.owner = owner;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        if (owner.actionListener != null) owner.actionListener.onSecondaryAction(offer);
    }

}

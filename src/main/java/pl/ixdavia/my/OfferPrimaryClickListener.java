/*
 * Click handler bound to one offer. It passes that offer to the row presenter's action listener as
 * a primary action, and does nothing while that listener is null.
 */
package pl.ixdavia.my;

import android.view.View;

import pl.ixdavia.api.model.BaseMyAllegroOffer;

final class OfferPrimaryClickListener implements View.OnClickListener {

    final ShoppingOfferRowPresenter owner;
    final BaseMyAllegroOffer offer;

    OfferPrimaryClickListener(ShoppingOfferRowPresenter owner, BaseMyAllegroOffer offer) {
        this.owner = owner;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        if (owner.actionListener != null) owner.actionListener.onPrimaryAction(offer);
    }

}

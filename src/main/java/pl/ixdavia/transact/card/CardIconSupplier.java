/*
 * Guava Supplier that picks the drawable for one saved card when get is called: the card mask is
 * parsed into a CardType through the owning item's PickCardView, VISA, MAESTRO and MASTERCARD map
 * to their own drawables while every other type falls back to card_icon, and the result is turned
 * into a URI by the owner's getDrawableUri.
 */
package pl.ixdavia.transact.card;

import android.content.Context;

import com.google.common.base.Supplier;

import cz.aukro.R;

final class CardIconSupplier implements Supplier {

	final PickCardItemView owner;
	final Context context;
	final CardInfo card;

	CardIconSupplier(PickCardItemView owner, Context context, CardInfo card) {
		this.owner = owner;
		this.context = context;
		this.card = card;
	}

	@Override
	public final Object get() {
		int i = R.drawable.card_icon;
		switch (owner.pickCardView.parseCardType(this.card.getCardMask())) {
			case VISA:
				i = R.drawable.card_visa;
				break;
			// default sits in the middle of the switch but still only matches types without their
			// own case, such as UNKNOWN.
			default:
				break;
			case MAESTRO:
				i = R.drawable.card_maestro;
				break;
			case MASTERCARD:
				i = R.drawable.card_mastercard;
				break;
		}
		return this.owner.getDrawableUri(context, i);
	}
}

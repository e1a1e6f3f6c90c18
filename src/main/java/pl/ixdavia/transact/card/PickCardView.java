/*
 * Layout listing saved cards, one PickCardItemView per CardInfo, above an add-card button.
 * setCards rebuilds both the item list and the container views, selection is by card id, and the
 * chosen card is read back as an Optional. parseCardType is package-private so item code such as
 * CardIconSupplier can map a card mask to a brand.
 */
package pl.ixdavia.transact.card;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;

import cz.aukro.R;

import java.util.LinkedList;
import java.util.List;

public class PickCardView extends LinearLayout {

	PickCardListener selectionListener;
	LayoutInflater inflater;
	private List<PickCardItemView> cards;
	private LinearLayout cardContainer;

	private OnClickListener addCardListener = new CancelClickListener(this);

	public PickCardView(Context context) {
		super(context);
		initialize();
	}

	public PickCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	private void initialize() {
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.pick_card_view, this, true);

		// In the layout editor only the inflated layout is shown; cards stays null there, so the
		// list methods need a real runtime instance.
		if (!isInEditMode()) {
			cards = new LinkedList<PickCardItemView>();

			cardContainer = (LinearLayout) findViewById(R.id.pickCardContainer);

			View addCardButton = findViewById(R.id.pickCardAddCard);
			addCardButton.setOnClickListener(addCardListener);
		}
	}

	public final void setSelectionListener(PickCardListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public final void setCards(List<CardInfo> cardInfoList) {
		// Clearing first makes this a full replace: calling it twice with the same list does not
		// duplicate items, and an empty list leaves no cards.
		cards.clear();
		cardContainer.removeAllViews();
		for (CardInfo cardInfo : cardInfoList) {
			PickCardItemView pickCardItem = new PickCardItemView(this, cardInfo);
			cards.add(pickCardItem);
			cardContainer.addView(pickCardItem);
		}
	}

	public final int getCardCount() {
		return cards.size();
	}

	public final void selectCard(String id) {
		// Every item is visited, so the previous selection is cleared; an unknown id leaves
		// nothing selected and items sharing an id are all selected.
		for (PickCardItemView pickCardItem : cards) {
			if (pickCardItem.getCard().getId().equals(id)) {
				pickCardItem.setItemSelected(true);
			} else {
				pickCardItem.setItemSelected(false);
			}
		}
	}

	public final Optional<CardInfo> getSelectedCards() {
		// Returns the first item accepted by SelectedItemPredicate, converted to its CardInfo, or
		// an absent Optional when none matches.
		return FluentIterable.from(cards).firstMatch(new SelectedItemPredicate(this)).transform(new CardFromItemFunction(this));
	}

	public final void selectFirstCard() {
		if (!cards.isEmpty()) {
			selectCard(cards.get(0).getCard().getId());
		}
	}

	public final boolean hasCard(String id) {
		boolean hasCard = false;
		for (PickCardItemView pickCardItem : cards) {
			if (pickCardItem.getCard().getId().equals(id)) {
				hasCard = true;
				break;
			}
		}
		return hasCard;
	}

	/**
	 * Any failure while parsing, not only an unknown prefix, falls back to UNKNOWN, which item
	 * icons show as the generic card.
	 */
	final CardType parseCardType(String cardMask) {
		try {
			return new CardValidator().getCardTypeByPrefix(cardMask);
		} catch (InvalidCardTypeException e) {
			return CardType.UNKNOWN;
		} catch (Exception e) {
			getClass().getSimpleName();

			return CardType.UNKNOWN;
		}
	}

	public final String findCardName(String cardId) {
		for (PickCardItemView cardItem : cards) {
			// cardId must be non-null; the result is the mask prefix of the first matching card,
			// or null when no card has that id.
			if (cardId.equals(cardItem.getCard().getId())) {
				return cardItem.getCard().getMaskPrefix();
			}
		}

		return null;
	}

	static class SavedState extends BaseSavedState {

		public static final Parcelable.Creator<PickCardView.SavedState> CREATOR = new SavedStateCreator();
		int selectedIndex;
		boolean selected;

		SavedState(Parcelable state) {
			super(state);
		}

		/**
		 * Reads selectedIndex right after the superclass state, mirroring the order writeToParcel
		 * uses.
		 */
		SavedState(Parcel in) {
			super(in);
			this.selectedIndex = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(this.selectedIndex);
		}
	}
}

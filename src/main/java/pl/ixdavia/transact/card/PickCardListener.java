/*
 * Callbacks from the card picker: a request to add a new card, or a chosen card.
 */
package pl.ixdavia.transact.card;

public interface PickCardListener {
    void onAddNewCard();

    void onCardSelected(CardInfo cardInfo);
}

package pl.ixdavia.payment.section.callback;

/**
 * Called when the user asks to add a card.
 */
public interface AddCardCallback {

    void onAddCardClicked();
}

/*
 * Callback that receives the ids of the chosen offers when the next button is pressed.
 */
package pl.ixdavia.payment.view;

public interface PaymentItemsListener {

    void onItemsChosen(String[] offerIds);
}

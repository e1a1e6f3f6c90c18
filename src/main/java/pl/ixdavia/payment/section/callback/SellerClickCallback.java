package pl.ixdavia.payment.section.callback;

/**
 * Called when the message to a seller is clicked.
 */
public interface SellerClickCallback {

    void onMessageToSellerClicked();
}

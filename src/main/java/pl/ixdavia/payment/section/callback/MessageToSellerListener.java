package pl.ixdavia.payment.section.callback;

/**
 * The payment screen's handler of message-to-seller clicks.
 */
public interface MessageToSellerListener extends SellerClickCallback {
}

package pl.ixdavia.payment.section.callback;

/**
 * The payment screen's handler of add-card requests.
 */
public interface AddCardListener extends AddCardCallback {
}

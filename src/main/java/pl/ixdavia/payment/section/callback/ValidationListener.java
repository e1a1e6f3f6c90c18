package pl.ixdavia.payment.section.callback;

/**
 * The payment screen's handler of validation requests.
 */
public interface ValidationListener extends FormChangeListener, SectionChangeListener {
}

package pl.ixdavia.payment.section.callback;

/**
 * Called when the payment method section has changed, so the form is validated again.
 */
public interface SectionChangeListener {

    void onValidationRequested();
}

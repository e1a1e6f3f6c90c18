package pl.ixdavia.payment.section.callback;

/**
 * Called when a buyer form field has changed, so the form is validated again.
 */
public interface FormChangeListener {

    void onValidationRequested();
}

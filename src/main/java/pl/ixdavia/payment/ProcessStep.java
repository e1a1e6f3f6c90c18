package pl.ixdavia.payment;

/**
 * Where the one-screen checkout is: filling the form, on the payment page, or at the summary.
 */
enum ProcessStep {
    FORM, PAYMENT, SUMMARY
}

package pl.ixdavia.payment.discount;

/**
 * Compares a value with a reference value.
 */
interface Operator<T> {

    /**
     * Ordering and regex operators are not symmetric, so argument order matters.
     */
    boolean evaluate(T a, T b);

}

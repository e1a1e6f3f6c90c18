/*
 * Strict less-than test on Doubles using Double.compare; both arguments are unboxed, so a null
 * argument throws NullPointerException.
 */
package pl.ixdavia.payment.discount;

final class DoubleLessThanOperator implements Operator<Double> {

    final LessThanOperators parent;

    DoubleLessThanOperator(LessThanOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(Double a, Double b) {
        return Double.compare(a, b) < 0;
    }
}

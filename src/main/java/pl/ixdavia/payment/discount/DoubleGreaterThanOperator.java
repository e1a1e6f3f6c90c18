/*
 * Strict greater-than test on Doubles using Double.compare, so NaN counts as greater than any
 * number.
 */
package pl.ixdavia.payment.discount;

final class DoubleGreaterThanOperator implements Operator<Double> {

    final GreaterThanOperators parent;

    DoubleGreaterThanOperator(GreaterThanOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(Double a, Double b) {
        return Double.compare(a, b) > 0;
    }
}

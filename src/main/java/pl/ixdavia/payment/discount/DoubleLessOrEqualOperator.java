/*
 * Less-or-equal test on Doubles using Double.compare, so -0.0 counts as less than 0.0 and NaN
 * equals NaN.
 */
package pl.ixdavia.payment.discount;

final class DoubleLessOrEqualOperator implements Operator<Double> {

    final LessOrEqualOperators parent;

    DoubleLessOrEqualOperator(LessOrEqualOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(Double a, Double b) {
        return Double.compare(a, b) <= 0;
    }
}

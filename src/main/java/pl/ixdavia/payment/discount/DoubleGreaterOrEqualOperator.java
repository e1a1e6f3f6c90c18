/*
 * Greater-or-equal test on Doubles via Double.compare, which unboxes both (null throws) and ranks
 * NaN above every number.
 */
package pl.ixdavia.payment.discount;

final class DoubleGreaterOrEqualOperator implements Operator<Double> {

    final GreaterOrEqualOperators parent;

    DoubleGreaterOrEqualOperator(GreaterOrEqualOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(Double a, Double b) {
        return Double.compare(a, b) >= 0;
    }
}

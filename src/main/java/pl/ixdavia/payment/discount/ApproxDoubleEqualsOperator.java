/*
 * Equality test on two Double values, delegating to ConditionOperator.approxEquals with a fixed
 * 0.0001 as third argument.
 */
package pl.ixdavia.payment.discount;

final class ApproxDoubleEqualsOperator implements Operator<Double> {

    final EqualityOperators parent;

    ApproxDoubleEqualsOperator(EqualityOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(Double a, Double b) {
        return ConditionOperator.approxEquals(a, b, 0.0001);
    }
}

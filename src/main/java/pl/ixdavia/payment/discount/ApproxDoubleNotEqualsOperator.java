/*
 * Inequality test on two Double values, delegating to ConditionOperator.notApproxEquals with a
 * fixed 0.0001 as third argument.
 */
package pl.ixdavia.payment.discount;

final class ApproxDoubleNotEqualsOperator implements Operator<Double> {

    final NotEqualsOperators parent;

    ApproxDoubleNotEqualsOperator(NotEqualsOperators parent) {
        this.parent = parent;
    }

    @Override
    public boolean evaluate(Double a, Double b) {
        return ConditionOperator.notApproxEquals(a, b, 0.0001);
    }
}

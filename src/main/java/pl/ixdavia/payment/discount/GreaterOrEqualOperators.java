package pl.ixdavia.payment.discount;

/**
 * Greater than or equal to the reference value.
 */
final class GreaterOrEqualOperators extends ConditionOperator.Operators {

    GreaterOrEqualOperators() {
        textOperator = new StringGreaterOrEqualOperator(this);
        numberOperator = new DoubleGreaterOrEqualOperator(this);
    }
}

package pl.ixdavia.payment.discount;

/**
 * Less than or equal to the reference value.
 */
final class LessOrEqualOperators extends ConditionOperator.Operators {

    LessOrEqualOperators() {
        textOperator = new StringLessOrEqualOperator(this);
        numberOperator = new DoubleLessOrEqualOperator(this);
    }
}

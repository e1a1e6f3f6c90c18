/*
 * Sets up the strict less-than pair: one operator for texts and one for numbers.
 */
package pl.ixdavia.payment.discount;

/**
 * Less than the reference value.
 */
final class LessThanOperators extends ConditionOperator.Operators {

    LessThanOperators() {
        textOperator = new StringLessThanOperator(this);
        numberOperator = new DoubleLessThanOperator(this);
    }
}

/*
 * Pairs the text and number strict greater-than comparisons used by the GT condition operator.
 */
package pl.ixdavia.payment.discount;

/**
 * Greater than the reference value.
 */
final class GreaterThanOperators extends ConditionOperator.Operators {

    GreaterThanOperators() {
        textOperator = new StringGreaterThanOperator(this);
        numberOperator = new DoubleGreaterThanOperator(this);
    }
}

package pl.ixdavia.payment.discount;

/**
 * Inequality: exact for texts, within a tolerance for numbers.
 */
final class NotEqualsOperators extends ConditionOperator.Operators {

    NotEqualsOperators() {
        textOperator = new StringNotEqualsOperator(this);
        numberOperator = new ApproxDoubleNotEqualsOperator(this);
    }
}

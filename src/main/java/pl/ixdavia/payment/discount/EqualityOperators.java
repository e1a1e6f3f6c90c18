package pl.ixdavia.payment.discount;

/**
 * Equality: exact for texts, within a tolerance for numbers.
 */
final class EqualityOperators extends ConditionOperator.Operators {

    EqualityOperators() {
        textOperator = new StringEqualsOperator(this);
        numberOperator = new ApproxDoubleEqualsOperator(this);
    }
}

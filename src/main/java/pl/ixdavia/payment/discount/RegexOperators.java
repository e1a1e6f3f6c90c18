package pl.ixdavia.payment.discount;

/**
 * Whole-text regular expression match; numbers are not matched.
 */
final class RegexOperators extends ConditionOperator.Operators {

    RegexOperators() {
        textOperator = new RegexMatcher(this);
    }
}

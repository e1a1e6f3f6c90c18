package pl.ixdavia.payment.discount;

import java.util.List;

/**
 * The comparators of a discount condition, by the names of DiscountComparator. A condition holds
 * when its value compares true with any of the condition's values.
 */
public enum ConditionOperator {
    MATCHES(new RegexOperators()),
    EQUALS(new EqualityOperators()),
    GTE(new GreaterOrEqualOperators()),
    GT(new GreaterThanOperators()),
    LTE(new LessOrEqualOperators()),
    LT(new LessThanOperators()),
    IN(new EqualityOperators()),
    NOT_EQUALS(new NotEqualsOperators());

    /**
     * The text and number forms of one comparator; a form it lacks is null and never holds.
     */
    abstract static class Operators {
        Operator<String> textOperator;
        Operator<Double> numberOperator;
    }

    private final Operators operators;

    ConditionOperator(Operators operators) {
        this.operators = operators;
    }

    static boolean approxEquals(double a, double b, double tolerance) {
        return Math.abs(a - b) < tolerance;
    }

    static boolean notApproxEquals(double a, double b, double tolerance) {
        return !approxEquals(a, b, tolerance);
    }

    public boolean containsAny(String value, List<String> values) {
        return anyHolds(operators.textOperator, value, values);
    }

    public boolean compareNumeric(double value, List<Double> values) {
        return anyHolds(operators.numberOperator, value, values);
    }

    private static <T> boolean anyHolds(Operator<T> operator, T value, List<T> values) {
        if (operator == null || value == null) {
            return false;
        }
        for (T reference : values) {
            if (operator.evaluate(value, reference)) {
                return true;
            }
        }
        return false;
    }
}

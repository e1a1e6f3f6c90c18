/*
 * Checks one discount rule against a payment: a named payment variable is compared through a
 * ConditionOperator with a list of configured values. isSatisfiedBy picks the PaymentContext
 * getter for the variable, turns the values into numbers for the cost variables, and hands both to
 * the operator's containsAny or compareNumeric. Unknown or null variable names, and cost values
 * that are not numbers, make the condition fail instead of throwing.
 */
package pl.ixdavia.payment.discount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import pl.ixdavia.api.model.DiscountCondition;

public class PaymentCondition implements Serializable {

    private static final String TAG = PaymentCondition.class.getSimpleName();

    private final String variable;
    private final ConditionOperator comparator;
    private final List<String> values;

    public PaymentCondition(DiscountCondition condition) {
        variable = condition.getVariable();
        // The operator is looked up by the API comparator's constant name, so both must use the
        // same names.
        comparator = ConditionOperator.valueOf(condition.getComparator().name());
        values  = condition.getValues();
    }

    public boolean isSatisfiedBy(PaymentContext paymentContext) {
        boolean result = false;
        try {
            if (variable != null) {
                // Any variable name not listed here leaves result false, so such a condition never
                // matches.
                switch (variable) {
                    case "creditCardMask":
                        result = comparator.containsAny(paymentContext.getCreditCardMask(), values);
                        break;
                    case "paymentMethodId": {
                        // "co" values are compared as "pu"
                        final List<String> paymentMethodIds = new ArrayList<>(values.size());
                        for (String value : values) {
                            // Example: configured values [co, xy] become [pu, xy] before
                            // comparison.
                            if ("co".equals(value)) {
                                paymentMethodIds.add("pu");
                            } else {
                                paymentMethodIds.add(value);
                            }
                        }
                        result = comparator.containsAny(paymentContext.getPaymentMethodId(), paymentMethodIds);
                        break;
                    }
                    case "totalCost":
                        result = comparator.compareNumeric(paymentContext.getTotalCost(), toDoubles(values));
                        break;
                    // Uses items plus shipping from PaymentContext, which can differ from the
                    // separately supplied totalCost.
                    case "inAdvanceTotalCost":
                        result = comparator.compareNumeric(paymentContext.getInAdvanceTotalCost(), toDoubles(values));
                        break;
                    case "inAdvanceItemsCost":
                        result = comparator.compareNumeric(paymentContext.getItemsCost(), toDoubles(values));
                        break;
                    case "inAdvanceShippingCost":
                        result = comparator.compareNumeric(paymentContext.getShippingCost(), toDoubles(values));
                        break;
                }
            }
        } catch (NumberFormatException e) {
            Logger.getLogger(TAG).log(Level.WARNING,
                    new StringBuilder("Discount condition is not valid: ").append(toString()).toString(), e);
        }
        return result;
    }

    private static List<Double> toDoubles(List<String> input) {
        final List<Double> result = new ArrayList<>(input.size());
        for (String value : input) {
            // Double.valueOf throws NumberFormatException on text such as "abc", which aborts the
            // whole conversion.
            result.add(Double.valueOf(value));
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Condition{");
        sb.append("variable='").append(variable).append('\'');
        sb.append(", comparator=").append(comparator);
        sb.append(", values=").append(values);
        sb.append('}');
        return sb.toString();
    }
}

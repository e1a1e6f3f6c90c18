/*
 * Turns an API Discount into a discount that is granted only when all its conditions hold for a
 * payment. The constructor copies the descriptive fields, wraps each API condition in a
 * PaymentCondition and wraps the calculator settings in a PercentageDiscount. calculate first
 * checks isApplicable and only then asks the PercentageDiscount for the amount; otherwise it
 * returns an all-zero DiscountAmount.
 */
package pl.ixdavia.payment.discount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.api.model.Discount;
import pl.ixdavia.api.model.DiscountCondition;
import pl.ixdavia.api.model.DiscountDescription;

public final class ConditionalDiscount implements Serializable {

    private final String id;
    private final boolean selected;
    private final String type;
    private final DiscountDescription discountDescription;
    private final List<PaymentCondition> conditions;
    private final PercentageDiscount calculator;

    public ConditionalDiscount(Discount discount) {
        id = discount.getId();
        selected = discount.isSelected();
        type = discount.getType();
        discountDescription = discount.getDiscountDescription();
        conditions = new ArrayList<>();
        // A null condition list leaves the list empty, so isApplicable then returns true for every
        // payment.
        if (discount.getConditions() != null) {
            for (DiscountCondition condition : discount.getConditions()) {
                conditions.add(new PaymentCondition(condition));
            }
        }
        calculator = new PercentageDiscount(discount.getDiscountCalculator());
    }

    public DiscountAmount calculate(PaymentContext paymentContext) {
        return isApplicable(paymentContext) ? calculator.calculate(paymentContext) : new DiscountAmount(0, 0, 0);
    }

    public boolean isApplicable(PaymentContext paymentContext) {
        boolean result = true;
        // The &= operator does not short-circuit, so every condition is evaluated, and may log,
        // even after one has failed.
        for (final PaymentCondition condition : conditions) {
            result &= condition.isSatisfiedBy(paymentContext);
        }
        return result;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public DiscountDescription getDiscountDescription() {
        return discountDescription;
    }
}

/*
 * Computes a percentage discount on one chosen base (the in-advance total, the items or the
 * shipping), capped by a maximum amount and limited to keep the in-advance total at or above a
 * minimum. calculate picks the base by field and puts the result into the matching DiscountAmount
 * slot, leaving the other two at zero.
 */
package pl.ixdavia.payment.discount;

import java.io.Serializable;

import pl.ixdavia.api.model.DiscountCalculator;

public final class PercentageDiscount implements Serializable {

    private final String field;
    private final int maxDiscountAmount;
    private final double minTransactionAmount;
    private final int percentage;

    public PercentageDiscount(DiscountCalculator calculator) {
        field = calculator.getField();
        maxDiscountAmount = calculator.getMaxDiscountAmount();
        minTransactionAmount = calculator.getMinTransactionAmount();
        percentage = calculator.getPercentage();
    }

    public DiscountAmount calculate(PaymentContext paymentContext) {
        double inAdvanceShippingCost = 0.0;
        double inAdvanceItemsCost = 0.0;
        double inAdvanceTotalCost = 0.0;
        final double inAdvanceTotal = paymentContext.getInAdvanceTotalCost();
        // A null or unrecognised field leaves all three parts zero.
        if (field != null) {
            switch (field) {
                case "inAdvanceTotalCost":
                    inAdvanceTotalCost = capDiscount(inAdvanceTotal, inAdvanceTotal);
                    break;
                case "inAdvanceItemsCost":
                    inAdvanceItemsCost = capDiscount(inAdvanceTotal, paymentContext.getItemsCost());
                    break;
                case "inAdvanceShippingCost":
                    inAdvanceShippingCost = capDiscount(inAdvanceTotal, paymentContext.getShippingCost());
            }
        }
        return new DiscountAmount(inAdvanceTotalCost, inAdvanceItemsCost, inAdvanceShippingCost);
    }

    private double capDiscount(double inAdvanceTotal, double base) {
        // Example: total 100, items 80, percentage 20, max 15, minimum 90: 80*20/100 = 16, capped
        // to 15, and 100-15 = 85 is below 90, so the discount drops to 10.
        double discount = base * percentage / 100;
        if (discount > maxDiscountAmount) {
            discount = maxDiscountAmount;
        }
        // The minimum is checked against the whole in-advance total even for item or shipping
        // discounts; if the total is already below it, the discount becomes 0.
        if (inAdvanceTotal - discount < minTransactionAmount) {
            discount = Math.max(0.0, inAdvanceTotal - minTransactionAmount);
        }
        return discount;
    }

    @Override
    public final String toString() {
        return "Calculator{" +
                "field='" + field + '\'' +
                ", maxDiscountAmount=" + maxDiscountAmount +
                ", minTransactionAmount=" + minTransactionAmount +
                ", percentage=" + percentage +
                '}';
    }
}

/*
 * Checks how a conditional discount decides whether it applies and how much it takes off. A
 * condition is built from a variable name, a comparator and values. discount wraps conditions with
 * a calculator that takes 10 percent of the in-advance items cost, capped at 50, from a minimum
 * transaction amount of 1. PaymentContext takes items cost, shipment cost and total, then a card
 * mask and a payment method id. The tests cover the rule that every condition must hold, single
 * comparators on text and numbers, and the minimum amount.
 */
package pl.ixdavia.payment.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import pl.ixdavia.api.model.Discount;
import pl.ixdavia.api.model.DiscountCalculator;
import pl.ixdavia.api.model.DiscountComparator;
import pl.ixdavia.api.model.DiscountCondition;

public class ConditionalDiscountTest {

    private static DiscountCondition condition(String variable, DiscountComparator comparator, String... values) {
        DiscountCondition condition = new DiscountCondition();
        condition.setVariable(variable);
        condition.setComparator(comparator);
        // The values keep their order; IN is given several, the other comparators one.
        condition.setValues(Arrays.asList(values));
        return condition;
    }

    private static ConditionalDiscount discount(DiscountCondition... conditions) {
        DiscountCalculator calculator = new DiscountCalculator();
        // The percentage is taken of the in-advance items cost only, so the shipment cost does not
        // change the amount taken off.
        calculator.setField("inAdvanceItemsCost");
        calculator.setPercentage(10);
        calculator.setMaxDiscountAmount(50);
        calculator.setMinTransactionAmount(1);
        Discount discount = new Discount();
        discount.setId("d1");
        discount.setConditions(Arrays.asList(conditions));
        discount.setDiscountCalculator(calculator);
        return new ConditionalDiscount(discount);
    }

    @Test
    public void discountAppliesOnlyWhenEveryConditionHolds() {
        ConditionalDiscount discount = discount(
                condition("inAdvanceTotalCost", DiscountComparator.GTE, "100"),
                condition("paymentMethodId", DiscountComparator.IN, "co", "c"));
        // items 200 + shipping 10, paid with PayU ("co" is compared as "pu")
        PaymentContext payu = new PaymentContext(200, 10, 210, null, "pu");
        assertTrue(discount.isApplicable(payu));
        // Ten percent of the 200 items is 20, under the cap of 50; the total of 210 passes the
        // at-least-100 condition.
        assertEquals(20.0, discount.calculate(payu).getTotal(), 0.001);

        PaymentContext transfer = new PaymentContext(200, 10, 210, null, "m");
        // Method m is not among the allowed ids, so the discount does not apply and calculate
        // gives 0 instead of the percentage.
        assertFalse(discount.isApplicable(transfer));
        assertEquals(0.0, discount.calculate(transfer).getTotal(), 0.001);

        PaymentContext small = new PaymentContext(50, 10, 60, null, "pu");
        // A total of 60 fails the at-least-100 condition even though the method is allowed.
        assertFalse(discount.isApplicable(small));
    }

    @Test
    public void comparatorsOfTextAndNumbers() {
        PaymentContext context = new PaymentContext(100, 0, 100, "411111******1111", "c");
        assertTrue(new PaymentCondition(condition("creditCardMask", DiscountComparator.MATCHES, "4.*")).isSatisfiedBy(context));
        assertFalse(new PaymentCondition(condition("creditCardMask", DiscountComparator.MATCHES, "5.*")).isSatisfiedBy(context));
        // EQUALS on numbers allows a tiny difference: 100.00001 counts as equal to the total of
        // 100.
        assertTrue(new PaymentCondition(condition("totalCost", DiscountComparator.EQUALS, "100.00001")).isSatisfiedBy(context));
        assertFalse(new PaymentCondition(condition("totalCost", DiscountComparator.NOT_EQUALS, "100")).isSatisfiedBy(context));
        assertTrue(new PaymentCondition(condition("totalCost", DiscountComparator.LT, "100.5")).isSatisfiedBy(context));
        assertFalse(new PaymentCondition(condition("totalCost", DiscountComparator.GT, "100")).isSatisfiedBy(context));
        // a regular expression says nothing of a number, and a malformed number never holds
        assertFalse(new PaymentCondition(condition("totalCost", DiscountComparator.MATCHES, "1.*")).isSatisfiedBy(context));
        assertFalse(new PaymentCondition(condition("totalCost", DiscountComparator.LTE, "1,5")).isSatisfiedBy(context));
        // A variable the context does not know makes its condition fail, and with it the discount;
        // a discount with no conditions at all applies.
        assertFalse(discount(condition("unknown", DiscountComparator.EQUALS, "x")).isApplicable(context));
        assertTrue(discount().isApplicable(context));
    }

    @Test
    public void aTotalAlreadyBelowTheMinimumAmountGetsNoDiscount() {
        DiscountCalculator calculator = new DiscountCalculator();
        calculator.setField("inAdvanceItemsCost");
        calculator.setPercentage(10);
        calculator.setMaxDiscountAmount(50);
        calculator.setMinTransactionAmount(100);
        // items 50 + shipping 10 stay below the minimum, so nothing is taken off and nothing added
        assertEquals(0.0, new PercentageDiscount(calculator).calculate(new PaymentContext(50, 10, 60, null, "pu")).getTotal(), 0.001);
    }
}

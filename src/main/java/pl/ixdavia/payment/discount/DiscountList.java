/*
 * Wraps an API Discounts response: keeps its message, turns each API discount into a
 * ConditionalDiscount, and filters them by a PaymentContext on request.
 */
package pl.ixdavia.payment.discount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.api.model.Discount;
import pl.ixdavia.api.model.Discounts;

public final class DiscountList implements Serializable {

    private final String message;
    private final List<ConditionalDiscount> discounts;

    public DiscountList(Discounts discounts) {
        message = discounts.getMessage();
        this.discounts = new ArrayList<>();
        // A null discount list leaves the list empty, so no discount is ever applicable.
        if (discounts.getDiscounts() != null) {
            for (Discount discount : discounts.getDiscounts()) {
                this.discounts.add(new ConditionalDiscount(discount));
            }
        }
    }

    /**
     * Evaluates every discount's conditions again on each call and builds a new list only to count
     * it.
     */
    public int countDiscounts(PaymentContext paymentContext) {
        return getApplicableDiscounts(paymentContext).size();
    }

    public final List<ConditionalDiscount> getApplicableDiscounts(PaymentContext paymentContext) {
        // A new list on each call, in the order of the source list.
        List<ConditionalDiscount> results = new ArrayList<>();
        for (final ConditionalDiscount discount : discounts) {
            if (discount.isApplicable(paymentContext)) {
                results.add(discount);
            }
        }
        return results;
    }

    public String getMessage() {
        return message;
    }
}

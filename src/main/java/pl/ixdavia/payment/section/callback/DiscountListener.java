/*
 * Callback for a ConditionalDiscount; CouponsView passes null when a discount selection is
 * dropped.
 */
package pl.ixdavia.payment.section.callback;

import pl.ixdavia.payment.discount.ConditionalDiscount;

public interface DiscountListener {

    void onDiscountSelected(ConditionalDiscount discount);
}

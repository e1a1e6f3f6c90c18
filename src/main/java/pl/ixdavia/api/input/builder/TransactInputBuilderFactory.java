/*
 * Static factories returning empty BidInput and BuyInput objects, whose offer, price, quantity and
 * variant are set afterwards.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.BidInput;
import pl.ixdavia.api.input.BuyInput;

public class TransactInputBuilderFactory {

    public static BidInput createBidInput() {
        return new BidInput();
    }

    public static BuyInput createBuyInput() {
        return new BuyInput();
    }

}

/*
 * Static factory that passes the categories, the limit and the nullable daily-offers flag straight
 * to the BargainsInput constructor.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.BargainsInput;

public class BargainsInputBuilderFactory {

    public static BargainsInput createBargainsInput(String[] categories, int limit, Boolean dailyOffers) {
        return new BargainsInput(categories, limit, dailyOffers);
    }
}

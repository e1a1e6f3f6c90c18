/*
 * A list of sale offers plus an integer item count, stored separately from the list's size.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class MyAllegroSaleResults implements java.io.Serializable {
    private List<MySaleOffer> offers;
    private int itemsCount;

    public List<MySaleOffer> getOffers() {
        return offers;
    }

    public int getItemsCount() {
        return itemsCount;
    }
}

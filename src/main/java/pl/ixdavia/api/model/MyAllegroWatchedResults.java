package pl.ixdavia.api.model;

import java.util.List;
public class MyAllegroWatchedResults implements java.io.Serializable {
    private List<MyAllegroOffer> offers;
    private int itemsCount;

    public List<MyAllegroOffer> getOffers() {
        return offers;
    }

    public int getItemsCount() {
        return itemsCount;
    }
}

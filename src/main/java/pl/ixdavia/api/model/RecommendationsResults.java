/*
 * Read-only recommendation result: an id string and a list of RecommendationOffer entries, null if
 * never filled.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class RecommendationsResults implements java.io.Serializable {
    private String id;
    private List<RecommendationOffer> offers;

    public String getId() {
        return id;
    }

    public List<RecommendationOffer> getOffers() {
        return offers;
    }
}

package pl.ixdavia.android.buyers.home.sections;

import java.util.List;

import pl.ixdavia.android.common.base.tile.TileOffer;

/**
 * Wraps the offer list as one object so it can pass through onData and notifyPageLoaded.
 */
public final class OffersHolder {
    private final List<TileOffer> offers;

    public OffersHolder(List<TileOffer> offers) {
        this.offers = offers;
    }

    public List<TileOffer> getOffers() {
        return offers;
    }

}

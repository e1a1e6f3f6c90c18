/*
 * Checks TileOfferStore on the recent-offers table: prepending puts new offers in front without
 * duplicating ids, the stored fields survive a round trip, and a replace with more offers than
 * allowed is cut to the table's limit.
 */
package pl.ixdavia.android.common.base.tile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TileOfferStoreTest {

    /**
     * Only the id varies; the other fields are fixed so price and type can be checked on any
     * stored offer.
     */
    private static TileOffer offer(String id) {
        return new TileOfferBuilder().withId(id).withName("Offer " + id).withBuyNow(true)
                .withBuyNowPrice(12.5).withType(OfferType.TILE_OFFER).withEndingTime(1000L).build();
    }

    private static List<String> ids(List<TileOffer> offers) {
        final List<String> ids = new ArrayList<>();
        for (TileOffer offer : offers) {
            ids.add(offer.getId());
        }
        return ids;
    }

    @Test
    public void prependsNewestFirstAndKeepsTheTableLimit() {
        final TileOfferStore store = new TileOfferStore(RuntimeEnvironment.getApplication(), TileTable.RECENT_OFFERS);
        store.saveOffers(Arrays.asList(offer("A"), offer("B")), UpdateMode.REPLACE);
        store.saveOffers(Arrays.asList(offer("C"), offer("A")), UpdateMode.PREPEND);

        final List<TileOffer> stored = store.getOffers();
        // The order matches inserting C, then A, at the front, with the old A dropped: [A, B]
        // becomes [C, A, B], then [A, C, B].
        assertEquals(Arrays.asList("A", "C", "B"), ids(stored));
        assertEquals(12.5, stored.get(0).getBuyNowPrice(), 0);
        assertEquals(OfferType.TILE_OFFER, stored.get(0).getType());

        final List<TileOffer> many = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            many.add(offer("o" + i));
        }
        store.saveOffers(many, UpdateMode.REPLACE);
        // Fifteen offers go in, but the store keeps exactly the table's maximum, so that limit is
        // 15 or lower.
        assertEquals(TileTable.RECENT_OFFERS.getMaxItems(), store.getOffers().size());
    }
}

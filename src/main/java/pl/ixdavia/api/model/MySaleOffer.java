/*
 * Models an offer from the seller's side by adding a watcher count and a no-finish-date flag to
 * the offer fields of its base class. The full constructor passes its first sixteen arguments to
 * the superclass unchanged and keeps the last two. Equality, hashing and the text form combine
 * both levels.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class MySaleOffer extends BaseMyAllegroOffer implements Serializable {

    private int watchersCount;
    private boolean withoutFinishDate;

    /**
     * Leaves watchersCount at 0 and withoutFinishDate false. The inherited fields depend on the
     * superclass no-argument constructor.
     */
    public MySaleOffer() {
    }

    public MySaleOffer(String id, String name, long secondsLeft, long endingTime,
            boolean buyNow, boolean auction, boolean allegroStandard,
            OfferImage mainImage, BasePrices prices, BaseBids bids, Boolean paymentPossible,
            List<Variant> variants, int views, int category, String note, MyAllegroQuantities
            quantities, int watchersCount, boolean withoutFinishDate) {
        super(id, name, secondsLeft, endingTime, buyNow, auction, allegroStandard, mainImage,
                prices, bids, paymentPossible, variants, views, category, note, quantities);
        this.watchersCount = watchersCount;
        this.withoutFinishDate = withoutFinishDate;
    }

    public boolean isWithoutFinishDate() {
        return withoutFinishDate;
    }

    public int getWatchersCount() {
        return watchersCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            MySaleOffer that = (MySaleOffer) o;

            // Both objects are known to share a class here, so super.equals sees a matching class.
            // Only if the inherited fields match are the two sale-specific fields compared.
            return super.equals(o)
                    && ModelHelper.equal(this.watchersCount, that.watchersCount)
                    && ModelHelper.equal(this.withoutFinishDate, that.withoutFinishDate);

        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {
                super.hashCode(), watchersCount, withoutFinishDate });
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .addInt("watchersCount", watchersCount)
                .addBoolean("withoutFinishDate", withoutFinishDate)
                .addValue(super.toString())
                .toString();
    }
}

/*
 * Removes from a list of bargain offers, in place, every offer whose source type is not among the
 * allowed types, and returns that same list object.
 */
package pl.ixdavia.android.buyers.listings.bargains;

import java.util.List;

import pl.ixdavia.api.model.BargainOffer;
import pl.ixdavia.api.model.BargainType;

public final class BargainOfferFilter {

    /**
     * Only OFFER sources survive filtering.
     */
    private static final BargainType[] allowedTypes = (new BargainType[]{BargainType.OFFER});

    public final List<BargainOffer> filterOffers(List<BargainOffer> list) {
        // Walks from the last index down, so removing an element never shifts the indices still to
        // be visited. For example, with size 3, removing index 2 leaves indices 0 and 1 unchanged.
        int i = list.size() - 1;
        while (i >= 0) {
            BargainType type = list.get(i).getSource().getType();
            boolean flag = false;
            BargainType abargaintype[] = allowedTypes;
            int j = abargaintype.length;
            int k = 0;
            do {
                if (k >= j) {
                    break;
                }
                BargainType bargainType = abargaintype[k];
                if (bargainType.equals(type)) {
                    flag = true;
                    break;
                }
                k++;
            } while (true);
            if (!flag) {
                list.remove(i);
            }
            i--;
        }
        return list;
    }
}

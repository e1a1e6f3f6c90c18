/*
 * Offer subclass that carries a row type code, which LabelBinder reads to choose the label layout.
 */
package pl.ixdavia.android.buyers.listings.adapter2;

import pl.ixdavia.api.model.Offer;

public final class ListingRow extends Offer {
    private final int type;
    public ListingRow(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}

/*
 * Bridges an ImageAdapter's data-set notifications to a BasePagerAdapter, so both changed and
 * invalidated data make the pager adapter call notifyDataSetChanged.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.database.DataSetObserver;

final class AdapterChangeObserver extends DataSetObserver {

    final BasePagerAdapter owner;

    AdapterChangeObserver(BasePagerAdapter owner) {
        this.owner = owner;
    }

    @Override public final void onChanged() {
        owner.notifyDataSetChanged();
    }

    @Override public final void onInvalidated() {
        owner.notifyDataSetChanged();
    }
}

/*
 * Parcelable creator for ExpandableFilterView.ExpandableState: it rebuilds a state through its
 * Parcel constructor, and newArray returns an array of the requested size holding only nulls.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.os.Parcel;
import android.os.Parcelable;

final class ExpandableStateCreator implements Parcelable.Creator<ExpandableFilterView.ExpandableState> {
    @Override
    public ExpandableFilterView.ExpandableState createFromParcel(final Parcel parcel) {
        return new ExpandableFilterView.ExpandableState(parcel);
    }

    @Override
    public ExpandableFilterView.ExpandableState[] newArray(final int size) {
        return new ExpandableFilterView.ExpandableState[size];
    }
}

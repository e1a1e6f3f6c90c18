/*
 * Parcelable creator for FilterViewState that rebuilds a state through its Parcel constructor and
 * allocates arrays of the given size.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterViewStateCreator implements Parcelable.Creator<FilterViewState> {

    @Override
    public FilterViewState createFromParcel(final Parcel parcel) {
        return new FilterViewState(parcel);
    }

    @Override
    public FilterViewState[] newArray(final int size) {
        return new FilterViewState[size];
    }
}

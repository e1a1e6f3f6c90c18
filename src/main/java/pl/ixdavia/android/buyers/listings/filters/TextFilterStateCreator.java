/*
 * Raw Parcelable creator that rebuilds TextFilterView.TextFilterState objects from a parcel and
 * allocates arrays of that type.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.os.Parcel;
import android.os.Parcelable;

final class TextFilterStateCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new TextFilterView.TextFilterState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new TextFilterView.TextFilterState[size];
    }
}

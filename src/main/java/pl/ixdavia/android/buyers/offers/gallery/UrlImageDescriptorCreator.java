/*
 * Parcelable creator that rebuilds a UrlImageDescriptor through its Parcel constructor and makes
 * typed arrays.
 */
package pl.ixdavia.android.buyers.offers.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class UrlImageDescriptorCreator implements Parcelable.Creator {

    @Override
    public UrlImageDescriptor createFromParcel(Parcel parcel) {
        return new UrlImageDescriptor(parcel);
    }

    @Override
    public UrlImageDescriptor[] newArray(int i) {
        return new UrlImageDescriptor[i];
    }
}

/*
 * Parcelable creator behind SearchSortFilterConfiguration.CREATOR, rebuilding a configuration
 * through its protected Parcel constructor and allocating typed arrays.
 */
package pl.ixdavia.android.buyers.listings.loader;

import android.os.Parcel;
import android.os.Parcelable;

final class ConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new SearchSortFilterConfiguration(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SearchSortFilterConfiguration[size];
    }
}

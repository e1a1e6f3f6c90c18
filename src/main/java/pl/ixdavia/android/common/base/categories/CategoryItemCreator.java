/*
 * Rebuilds CategoryItem objects from a Parcel through its protected constructor and allocates
 * CategoryItem arrays for the Parcelable framework.
 */
package pl.ixdavia.android.common.base.categories;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CategoryItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CategoryItem[size];
    }
}

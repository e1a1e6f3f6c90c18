/*
 * Factory that Parcelable uses to rebuild VariantPickerState objects from a parcel and to allocate
 * arrays of them.
 */
package pl.ixdavia.android.buyers.offers.variant;

import android.os.Parcel;
import android.os.Parcelable;

final class VariantPickerStateCreator implements Parcelable.Creator<VariantPickerState> {

    @Override
    public final VariantPickerState createFromParcel(Parcel source) {
        return new VariantPickerState(source);
    }

    @Override
    public final VariantPickerState[] newArray(int size) {
        return new VariantPickerState[size];
    }
}

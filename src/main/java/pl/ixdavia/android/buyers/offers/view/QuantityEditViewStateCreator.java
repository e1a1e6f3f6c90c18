/*
 * Parcelable factory that rebuilds QuantityEditViewState objects from a parcel and creates arrays
 * of them for the framework.
 */
package pl.ixdavia.android.buyers.offers.view;

import android.os.Parcel;
import android.os.Parcelable;

final class QuantityEditViewStateCreator implements Parcelable.Creator<QuantityEditViewState> {

    @Override
    public final QuantityEditViewState createFromParcel(Parcel source) {
        return new QuantityEditViewState(source);
    }

    @Override
    public final QuantityEditViewState[] newArray(int size) {
        return new QuantityEditViewState[size];
    }
}

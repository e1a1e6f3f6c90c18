/*
 * Saved view state that carries the current quantity after the base view state; the Parcel
 * constructor reads the int in the same order writeToParcel writes it.
 */
package pl.ixdavia.android.buyers.offers.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class QuantityEditViewState extends View.BaseSavedState {
    int value;

    /**
     * The caller fills in value after construction.
     */
    QuantityEditViewState(Parcelable superState) {
        super(superState);
    }

    QuantityEditViewState(Parcel source) {
        super(source);
        value = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
    }

    public static final Parcelable.Creator<QuantityEditViewState> CREATOR = new QuantityEditViewStateCreator();
}

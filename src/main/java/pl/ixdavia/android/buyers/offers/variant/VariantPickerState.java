/*
 * Saved view state that adds the picker's selected index on top of the base view state.
 */
package pl.ixdavia.android.buyers.offers.variant;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

class VariantPickerState extends View.BaseSavedState {
    int selectedIndex;

    VariantPickerState(Parcelable superState, int index) {
        super(superState);
        selectedIndex = index;
    }

    /**
     * Reads the int after the base fields, the same order in which writeToParcel writes them.
     */
    VariantPickerState(Parcel source) {
        super(source);
        selectedIndex = source.readInt();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(selectedIndex);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild the state from a parcel.
     */
    public static final Parcelable.Creator<VariantPickerState> CREATOR = new VariantPickerStateCreator();
}

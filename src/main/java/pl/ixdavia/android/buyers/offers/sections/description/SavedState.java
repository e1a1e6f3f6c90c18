/*
 * Carries the description's expanded flag through the view's saved instance state, after the
 * superclass state.
 */
package pl.ixdavia.android.buyers.offers.sections.description;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

    ExpandedState expandedState;

    SavedState(Parcel source, byte helper) {
        this(source);
    }

    SavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Reads in the same order that writeToParcel writes: the super state first, then the
     * serialized flag, which may be null.
     */
    private SavedState(Parcel source) {
        super(source);
        expandedState = (ExpandedState) source.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeSerializable(expandedState);
    }
}

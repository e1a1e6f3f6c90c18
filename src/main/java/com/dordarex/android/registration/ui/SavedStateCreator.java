/*
 * Parcelable creator for PasswordFieldWithRules.SavedState. Reading is left to the SavedState
 * constructor that takes the parcel, and newArray allocates an empty array of the requested size.
 */
package com.dordarex.android.registration.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<PasswordFieldWithRules.SavedState> {
    SavedStateCreator() {
    }

    @Override
    public final PasswordFieldWithRules.SavedState createFromParcel(Parcel in) {
        return new PasswordFieldWithRules.SavedState(in, (byte) 0);
    }

    @Override
    public final PasswordFieldWithRules.SavedState[] newArray(int size) {
        return new PasswordFieldWithRules.SavedState[size];
    }
}

/*
 * Recreates RequiredTextInputLayout.SavedState from a Parcel and sizes arrays of it; the byte
 * argument only selects the constructor overload.
 */
package com.dordarex.android.registration.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class RequiredTextInputLayoutStateCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new RequiredTextInputLayout.SavedState(in, (byte) 0);
    }

    public final Object[] newArray(int size) {
        return new RequiredTextInputLayout.SavedState[size];
    }
}

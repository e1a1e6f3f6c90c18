/*
 * Recreates SavedState objects from a Parcel for the platform's Parcelable mechanism; used as
 * SavedState.CREATOR.
 */
package pl.ixdavia.android.buyers.offers.sections.description;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        // The byte argument is ignored.
        return new SavedState(source, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedState[size];
    }
}

/*
 * Parcelable.Creator that rebuilds PickCardView.SavedState from a Parcel through its Parcel
 * constructor and allocates typed arrays, exposed as SavedState.CREATOR.
 */
package pl.ixdavia.transact.card;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<PickCardView.SavedState> {

	@Override
	public final PickCardView.SavedState createFromParcel(Parcel source) {
		return new PickCardView.SavedState(source);
	}

	@Override
	public final PickCardView.SavedState[] newArray(int size) {
		return new PickCardView.SavedState[size];
	}
}

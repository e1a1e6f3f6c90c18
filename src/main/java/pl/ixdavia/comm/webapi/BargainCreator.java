/*
 * Parcelable creator for Bargain: createFromParcel passes the parcel to Bargain's parcel
 * constructor; newArray returns an array of nulls.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link Bargain} from a parcel.
 */
final class BargainCreator implements Parcelable.Creator<Bargain> {

  @Override
  public Bargain createFromParcel(Parcel parcel) {
    return new Bargain(parcel);
  }

  @Override
  public Bargain[] newArray(int size) {
    return new Bargain[size];
  }
}

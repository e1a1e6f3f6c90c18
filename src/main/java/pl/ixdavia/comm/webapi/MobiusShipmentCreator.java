/*
 * Parcelable creator for MobiusShipment: createFromParcel passes the parcel to its parcel
 * constructor; newArray returns an array of nulls of the given size.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link MobiusShipment} from a parcel.
 */
final class MobiusShipmentCreator implements Parcelable.Creator<MobiusShipment> {

  @Override
  public MobiusShipment createFromParcel(Parcel parcel) {
    return new MobiusShipment(parcel);
  }

  @Override
  public MobiusShipment[] newArray(int size) {
    return new MobiusShipment[size];
  }
}

/*
 * Parcelable.Creator for ShipmentOptions: createFromParcel passes the parcel to ShipmentOptions'
 * parcel constructor, and newArray allocates an array of nulls.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link ShipmentOptions} from a parcel.
 */
final class ShipmentOptionsCreator implements Parcelable.Creator<ShipmentOptions> {

  @Override
  public ShipmentOptions createFromParcel(Parcel parcel) {
    return new ShipmentOptions(parcel);
  }

  @Override
  public ShipmentOptions[] newArray(int size) {
    return new ShipmentOptions[size];
  }
}

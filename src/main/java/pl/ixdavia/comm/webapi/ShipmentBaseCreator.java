/*
 * Parcelable.Creator for ShipmentBase: createFromParcel passes the parcel to ShipmentBase's parcel
 * constructor, and newArray allocates an array of nulls.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link ShipmentBase} from a parcel.
 */
final class ShipmentBaseCreator implements Parcelable.Creator<ShipmentBase> {

  @Override
  public ShipmentBase createFromParcel(Parcel parcel) {
    return new ShipmentBase(parcel);
  }

  @Override
  public ShipmentBase[] newArray(int size) {
    return new ShipmentBase[size];
  }
}

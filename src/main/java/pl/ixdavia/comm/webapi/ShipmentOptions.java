/*
 * Carries shipment settings through a Parcel only: quantity and price bounds, an enabled flag, and
 * primary and extra options. The two options travel as Serializable objects at the start and end,
 * and the Parcel constructor reads every field in the order writeToParcel writes it.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ShipmentOptions implements Parcelable, Serializable {
  private final ShipmentPrimaryOption primaryOption;
  private final int minQuantity;
  private final double minPrice;
  private final double maxPrice;
  private final int maxQuantity;
  private final boolean enabled;
  private final ShipmentExtraOption extraOption;

  protected ShipmentOptions(Parcel parcel) {
    primaryOption = (ShipmentPrimaryOption)parcel.readSerializable();
    minQuantity = parcel.readInt();
    minPrice = parcel.readDouble();
    maxPrice = parcel.readDouble();
    maxQuantity = parcel.readInt();
    // The enabled flag is stored as an int, 1 for true; anything else reads as false.
    enabled = parcel.readInt() == 1;
    extraOption = (ShipmentExtraOption)parcel.readSerializable();
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeSerializable(primaryOption);
    parcel.writeInt(minQuantity);
    parcel.writeDouble(minPrice);
    parcel.writeDouble(maxPrice);
    parcel.writeInt(maxQuantity);
    parcel.writeInt(enabled ? 1 : 0);
    parcel.writeSerializable(extraOption);
  }

  public int describeContents() {
    return 0;
  }

  public static final Creator CREATOR = new ShipmentOptionsCreator();
}

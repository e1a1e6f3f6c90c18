/*
 * Parcelable creator for Attribute: createFromParcel passes the parcel to Attribute's parcel
 * constructor, and newArray returns an array of nulls.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link Attribute} from a parcel.
 */
final class AttributeCreator implements Parcelable.Creator<Attribute> {

  @Override
  public Attribute createFromParcel(Parcel parcel) {
    return new Attribute(parcel);
  }

  @Override
  public Attribute[] newArray(int size) {
    return new Attribute[size];
  }
}

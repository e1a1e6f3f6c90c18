/*
 * Parcelable.Creator for RawCategoryAttribute: createFromParcel passes the parcel to
 * RawCategoryAttribute's parcel constructor, and newArray allocates an array of nulls of the
 * requested size.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link RawCategoryAttribute} from a parcel.
 */
final class RawCategoryAttributeCreator implements Parcelable.Creator<RawCategoryAttribute> {

  @Override
  public RawCategoryAttribute createFromParcel(Parcel parcel) {
    return new RawCategoryAttribute(parcel);
  }

  @Override
  public RawCategoryAttribute[] newArray(int size) {
    return new RawCategoryAttribute[size];
  }
}

/*
 * Parcelable creator for CategoryPathInfo: createFromParcel passes the parcel to its parcel
 * constructor, and newArray returns an array of nulls of the given size.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link CategoryPathInfo} from a parcel.
 */
final class CategoryPathInfoCreator implements Parcelable.Creator<CategoryPathInfo> {

  @Override
  public CategoryPathInfo createFromParcel(Parcel parcel) {
    return new CategoryPathInfo(parcel);
  }

  @Override
  public CategoryPathInfo[] newArray(int size) {
    return new CategoryPathInfo[size];
  }
}

/*
 * Carries a name and a string array through a Parcel; the array length is written before the array
 * so the reader can allocate an array of that size, which readStringArray then fills.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

public class RawCategoryAttribute implements Parcelable {
  private final String mName;
  private final String values[];

  protected RawCategoryAttribute(Parcel parcel) {
    mName = parcel.readString();
    values = new String[parcel.readInt()];
    parcel.readStringArray(values);
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(mName);
    parcel.writeInt(values.length);
    parcel.writeStringArray(values);
  }

  public int describeContents() {
    return 0;
  }

  public static final Creator CREATOR = new RawCategoryAttributeCreator();
}

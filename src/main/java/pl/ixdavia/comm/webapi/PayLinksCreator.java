/*
 * Parcelable.Creator for PayLinks: createFromParcel hands the parcel to PayLinks' parcel
 * constructor, and newArray returns an array of nulls.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link PayLinks} from a parcel.
 */
final class PayLinksCreator implements Parcelable.Creator<PayLinks> {

  @Override
  public PayLinks createFromParcel(Parcel parcel) {
    return new PayLinks(parcel);
  }

  @Override
  public PayLinks[] newArray(int size) {
    return new PayLinks[size];
  }
}

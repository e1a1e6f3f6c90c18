/*
 * Parcelable.Creator for PaymentMethods: createFromParcel passes the parcel to PaymentMethods'
 * parcel constructor, and newArray allocates an array of nulls.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link PaymentMethods} from a parcel.
 */
final class PaymentMethodsCreator implements Parcelable.Creator<PaymentMethods> {

  @Override
  public PaymentMethods createFromParcel(Parcel parcel) {
    return new PaymentMethods(parcel);
  }

  @Override
  public PaymentMethods[] newArray(int size) {
    return new PaymentMethods[size];
  }
}

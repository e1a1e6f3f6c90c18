/*
 * Parcelable.Creator for PaymentForm: createFromParcel passes the parcel to PaymentForm's parcel
 * constructor, and newArray allocates an array of nulls.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link PaymentForm} from a parcel.
 */
final class PaymentFormCreator implements Parcelable.Creator<PaymentForm> {

  @Override
  public PaymentForm createFromParcel(Parcel parcel) {
    return new PaymentForm(parcel);
  }

  @Override
  public PaymentForm[] newArray(int size) {
    return new PaymentForm[size];
  }
}

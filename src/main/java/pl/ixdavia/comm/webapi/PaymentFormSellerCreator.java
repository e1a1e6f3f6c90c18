/*
 * Parcelable.Creator for PaymentFormSeller: createFromParcel passes the parcel to
 * PaymentFormSeller's parcel constructor, and newArray allocates an array of nulls of the
 * requested size.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link PaymentFormSeller} from a parcel.
 */
final class PaymentFormSellerCreator implements Parcelable.Creator<PaymentFormSeller> {

  @Override
  public PaymentFormSeller createFromParcel(Parcel parcel) {
    return new PaymentFormSeller(parcel);
  }

  @Override
  public PaymentFormSeller[] newArray(int size) {
    return new PaymentFormSeller[size];
  }
}

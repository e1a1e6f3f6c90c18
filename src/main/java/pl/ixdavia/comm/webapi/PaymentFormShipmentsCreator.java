/*
 * Parcelable.Creator for PaymentFormShipments: createFromParcel passes the parcel to
 * PaymentFormShipments' parcel constructor, and newArray allocates an array of nulls of the
 * requested size.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link PaymentFormShipments} from a parcel.
 */
final class PaymentFormShipmentsCreator implements Parcelable.Creator<PaymentFormShipments> {

  @Override
  public PaymentFormShipments createFromParcel(Parcel parcel) {
    return new PaymentFormShipments(parcel);
  }

  @Override
  public PaymentFormShipments[] newArray(int size) {
    return new PaymentFormShipments[size];
  }
}

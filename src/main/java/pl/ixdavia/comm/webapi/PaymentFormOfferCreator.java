/*
 * Parcelable.Creator for PaymentFormOffer: createFromParcel passes the parcel to
 * PaymentFormOffer's parcel constructor, and newArray allocates an array of nulls of the requested
 * size.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link PaymentFormOffer} from a parcel.
 */
final class PaymentFormOfferCreator implements Parcelable.Creator<PaymentFormOffer> {

  @Override
  public PaymentFormOffer createFromParcel(Parcel parcel) {
    return new PaymentFormOffer(parcel);
  }

  @Override
  public PaymentFormOffer[] newArray(int size) {
    return new PaymentFormOffer[size];
  }
}

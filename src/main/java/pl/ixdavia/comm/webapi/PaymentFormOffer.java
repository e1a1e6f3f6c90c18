/*
 * Holds one offer line from a payment form: id, name, optional main image, unit price, quantity,
 * cost and four payment or invoice flags. It is built from JSON or from a Parcel whose field order
 * must match writeToParcel exactly, since every value is read back by position.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFormOffer implements Parcelable, Serializable {
  private final String id;
  private final String mName;
  private final PaymentFormImage mainImage;
  private final double unitPrice;
  private final int quantity;
  private final boolean payu;
  private final boolean transfer;
  private final boolean onDelivery;
  private final boolean vatInvoice;
  private final double cost;

  public PaymentFormOffer(JSONObject jsonObject) throws JSONException {
    id = jsonObject.getString("id");
    mName = jsonObject.getString("name");
    // Both a missing key and an explicit JSON null leave the image null, and writeSerializable
    // carries that null through a parcel round trip.
    if(jsonObject.isNull("mainImage"))
      mainImage = null;
    else
      mainImage = new PaymentFormImage(jsonObject.getJSONObject("mainImage"));
    // Every remaining key is required; getDouble, getInt and getBoolean throw JSONException when a
    // key is absent or cannot be converted.
    unitPrice = jsonObject.getDouble("unitPrice");
    quantity = jsonObject.getInt("quantity");
    payu = jsonObject.getBoolean("payu");
    transfer = jsonObject.getBoolean("transfer");
    onDelivery = jsonObject.getBoolean("onDelivery");
    vatInvoice = jsonObject.getBoolean("vatInvoice");
    cost = jsonObject.getDouble("cost");
  }

  public final int getQuantity() {
    return quantity;
  }

  /**
   * Returns the "cost" value as parsed; it is not computed from unit price and quantity here.
   */
  public final double getCost() {
    return cost;
  }

  public final boolean getTransfer() {
    return transfer;
  }

  /** Whether the offer may be paid on delivery. */
  public final boolean isCodAllowed() {
    return onDelivery;
  }

  public final boolean getVatInvoice() {
    return vatInvoice;
  }

  public int describeContents() {
    return 0;
  }

  protected PaymentFormOffer(Parcel parcel) {
    id = parcel.readString();
    mName = parcel.readString();
    mainImage = (PaymentFormImage)parcel.readSerializable();
    unitPrice = parcel.readDouble();
    quantity = parcel.readInt();
    // Each flag is stored as an int in the parcel, 1 for true; any other value reads as false.
    payu = parcel.readInt() == 1;
    transfer = parcel.readInt() == 1;
    onDelivery = parcel.readInt() == 1;
    vatInvoice = parcel.readInt() == 1;
    cost = parcel.readDouble();
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(id);
    parcel.writeString(mName);
    parcel.writeSerializable(mainImage);
    parcel.writeDouble(unitPrice);
    parcel.writeInt(quantity);
    parcel.writeInt((payu) ? 1 : 0);
    parcel.writeInt((transfer) ? 1 : 0);
    parcel.writeInt((onDelivery) ? 1 : 0);
    parcel.writeInt((vatInvoice) ? 1 : 0);
    parcel.writeDouble(cost);
  }

  public static final Creator CREATOR = new PaymentFormOfferCreator();
}

/*
 * Collects payment methods in three lists of PaymentMethod, read from the "payu", "transfer" and
 * "onDelivery" arrays of one JSON object. The three lists are written to a Parcel in that order
 * and read back in the same order, so changing one side needs the same change on the other.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethods implements Parcelable, Serializable {
  private final LinkedList payu;
  private final LinkedList transfer;
  private final LinkedList onDelivery;

  public PaymentMethods(JSONObject jsonObject) throws JSONException {
    // All three arrays are required; a missing key throws JSONException and no partial object is
    // created.
    JSONArray payuArray = jsonObject.getJSONArray("payu");
    payu = new LinkedList();
    for(int id = 0; id < payuArray.length(); id++)
      payu.add(new PaymentMethod(payuArray.getJSONObject(id)));

    JSONArray transferArray = jsonObject.getJSONArray("transfer");
    transfer = new LinkedList();
    for(int id = 0; id < transferArray.length(); id++)
      transfer.add(new PaymentMethod(transferArray.getJSONObject(id)));

    JSONArray onDeliveryArray = jsonObject.getJSONArray("onDelivery");
    onDelivery = new LinkedList();
    for(int id = 0; id < onDeliveryArray.length(); id++)
      onDelivery.add(new PaymentMethod(onDeliveryArray.getJSONObject(id)));
  }

  public final LinkedList getPayu() {
    return payu;
  }

  public final LinkedList getTransfer() {
    return transfer;
  }

  public final LinkedList getOnDelivery() {
    return onDelivery;
  }

  public final int size() {
    // Counts methods across all three lists, so 2 payu, 1 transfer and 0 onDelivery entries give
    // 3.
    return payu.size() + transfer.size() + onDelivery.size();
  }

  public int describeContents() {
    return 0;
  }

  protected PaymentMethods(Parcel parcel) {
    payu = new LinkedList();
    // Each list is created before readList, which appends into the list it is given.
    parcel.readList(payu, PaymentMethod.class.getClassLoader());
    transfer = new LinkedList();
    parcel.readList(transfer, PaymentMethod.class.getClassLoader());
    onDelivery = new LinkedList();
    parcel.readList(onDelivery, PaymentMethod.class.getClassLoader());
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeList(payu);
    parcel.writeList(transfer);
    parcel.writeList(onDelivery);
  }

  public static final Creator CREATOR = new PaymentMethodsCreator();
}

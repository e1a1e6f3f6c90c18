/*
 * Splits shipment options for a payment form into two lists of PaymentFormShipment: those under
 * "inAdvance" and those under "onDelivery". Both come from arrays in one JSON object, and the
 * parcel holds the in-advance list first and then the on-delivery list, the order the Parcel
 * constructor reads.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFormShipments implements Parcelable, Serializable {
  private final LinkedList inAdvance;
  private final LinkedList onDelivery;

  public PaymentFormShipments(JSONObject jsonObject) throws JSONException {
    JSONArray inAdvanceArray = jsonObject.getJSONArray("inAdvance");
    inAdvance = new LinkedList();
    // Array order is kept, and an empty array yields an empty list rather than null.
    for(int id = 0; id < inAdvanceArray.length(); id++)
      inAdvance.add(new PaymentFormShipment(inAdvanceArray.getJSONObject(id)));

    JSONArray onDeliveryArray = jsonObject.getJSONArray("onDelivery");
    onDelivery = new LinkedList();
    for(int id = 0; id < onDeliveryArray.length(); id++)
      onDelivery.add(new PaymentFormShipment(onDeliveryArray.getJSONObject(id)));
  }

  public final LinkedList getInAdvance() {
    return inAdvance;
  }

  public final LinkedList getOnDelivery() {
    return onDelivery;
  }

  public int describeContents() {
    return 0;
  }

  protected PaymentFormShipments(Parcel parcel) {
    inAdvance = new LinkedList();
    // readList needs the PaymentFormShipment class loader to recreate the stored elements.
    parcel.readList(inAdvance, PaymentFormShipment.class.getClassLoader());
    onDelivery = new LinkedList();
    parcel.readList(onDelivery, PaymentFormShipment.class.getClassLoader());
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeList(inAdvance);
    parcel.writeList(onDelivery);
  }

  public static final Creator CREATOR = new PaymentFormShipmentsCreator();
}

/*
 * Groups what one seller contributes to a payment form: its id and name, its list of
 * PaymentFormOffer items, a total cost and the PaymentFormShipments choices. JSON parsing builds
 * each nested object from its sub-object, while parcelling writes the offers as a list and the
 * shipments as a Serializable, in the order the Parcel constructor reads them.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFormSeller implements Parcelable, Serializable {
  private final String id;
  private final String mName;
  private final LinkedList offers;
  private final double totalCost;
  private final PaymentFormShipments shipments;

  public PaymentFormSeller(JSONObject jsonObject) throws JSONException {
    id = jsonObject.getString("id");
    mName = jsonObject.getString("name");
    JSONArray offersArray = jsonObject.getJSONArray("offers");
    offers = new LinkedList();
    // The loop variable id shadows the field of the same name only inside this loop.
    for(int id = 0; id < offersArray.length(); id++)
      offers.add(new PaymentFormOffer(offersArray.getJSONObject(id)));

    // The total is taken from JSON as given, not summed from the offers.
    totalCost = jsonObject.getDouble("totalCost");
    shipments = new PaymentFormShipments(jsonObject.getJSONObject("shipments"));
  }

  public final String getId() {
    return id;
  }

  public final LinkedList getOffers() {
    return offers;
  }

  public final PaymentFormShipments getShipments() {
    return shipments;
  }

  public int describeContents() {
    return 0;
  }

  protected PaymentFormSeller(Parcel parcel) {
    id = parcel.readString();
    mName = parcel.readString();
    offers = new LinkedList();
    parcel.readList(offers, PaymentFormOffer.class.getClassLoader());
    totalCost = parcel.readDouble();
    shipments = (PaymentFormShipments)parcel.readSerializable();
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(id);
    parcel.writeString(mName);
    parcel.writeList(offers);
    parcel.writeDouble(totalCost);
    parcel.writeSerializable(shipments);
  }

  public static final Creator CREATOR = new PaymentFormSellerCreator();
}

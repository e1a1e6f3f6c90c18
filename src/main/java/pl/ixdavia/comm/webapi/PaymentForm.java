/*
 * Represents a payment form parsed from JSON: a list of PaymentFormSeller entries, a list of buyer
 * Address entries and a PaymentMethods object. Parcelling writes the two lists and then the
 * payment methods as a Serializable, and the Parcel constructor reads them back in that same
 * order.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentForm implements Parcelable {
  private final LinkedList sellers;
  private final LinkedList buyerAddresses;
  private final PaymentMethods payments;

  public PaymentForm(JSONObject jsonObject) throws JSONException {
    // Each key is required; a missing "sellers", "buyerAddresses" or "payments" key makes the JSON
    // getter throw JSONException.
    JSONArray sellersArray = jsonObject.getJSONArray("sellers");
    sellers = new LinkedList();
    for(int id = 0; id < sellersArray.length(); id++)
      sellers.add(new PaymentFormSeller(sellersArray.getJSONObject(id)));

    JSONArray buyerAddressesArray = jsonObject.getJSONArray("buyerAddresses");
    buyerAddresses = new LinkedList();
    for(int id = 0; id < buyerAddressesArray.length(); id++)
      buyerAddresses.add(new Address(buyerAddressesArray.getJSONObject(id)));

    payments = new PaymentMethods(jsonObject.getJSONObject("payments"));
  }

  public final LinkedList getBuyerAddresses() {
    return buyerAddresses;
  }

  public final PaymentMethods getPayments() {
    return payments;
  }

  public final LinkedList getSellers() {
    return sellers;
  }

  public int describeContents() {
    return 0;
  }

  protected PaymentForm(Parcel parcel) {
    sellers = new LinkedList();
    parcel.readList(sellers, PaymentFormSeller.class.getClassLoader());
    buyerAddresses = new LinkedList();
    parcel.readList(buyerAddresses, PaymentFormSeller.class.getClassLoader());
    // Read with readSerializable because writeToParcel stores the payment methods with
    // writeSerializable, not as a Parcelable.
    payments = (PaymentMethods)parcel.readSerializable();
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeList(sellers);
    parcel.writeList(buyerAddresses);
    parcel.writeSerializable(payments);
  }

  public static final Creator CREATOR = new PaymentFormCreator();
}

/*
 * Extends ShipmentBase with a package limit, a cost for another item, free shipping, self pickup
 * and a fulfillment time, all parsed from the same JSON object the base reads. The base class
 * parses and writes its own fields first, so the Parcel constructor must call super before reading
 * the fields this class adds.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MobiusShipment extends ShipmentBase implements Parcelable, Serializable {
  private final Integer packageQuantityLimit;
  private final boolean freeShipping;
  private final FulfillmentTime fulfillmentTime;
  private final boolean selfPickup;
  private final Double costForAnother;

  public MobiusShipment(JSONObject jsonObject) throws JSONException {
    super(jsonObject);

    // A JSON null keeps the field null; the getters then report 0 instead.
    if(jsonObject.isNull("costForAnother"))
      costForAnother = null;
    else
      costForAnother = jsonObject.getDouble("costForAnother");

    if(jsonObject.isNull("packageQuantityLimit"))
      packageQuantityLimit = null;
    else
      packageQuantityLimit = jsonObject.getInt("packageQuantityLimit");

    freeShipping = jsonObject.getBoolean("freeShipping");
    fulfillmentTime = new FulfillmentTime(jsonObject.getJSONObject("fulfillmentTime"));
    selfPickup = jsonObject.getBoolean("selfPickup");
  }

  public final Integer getPackageQuantityLimit() {
    // A null limit is reported as 0, so callers cannot tell an absent limit from a limit of 0.
    return packageQuantityLimit == null ? 0 : packageQuantityLimit;
  }

  public final boolean getFreeShipping() {
    return freeShipping;
  }

  public final FulfillmentTime getFulfillmentTime() {
    return fulfillmentTime;
  }

  public final Double getCostForAnother() {
    return costForAnother == null ? 0 : costForAnother;
  }

  public final boolean getSelfPickup() {
    return selfPickup;
  }

  protected MobiusShipment(Parcel parcel) {
    super(parcel);
    costForAnother = parcel.readDouble();
    packageQuantityLimit = parcel.readInt();
    freeShipping = parcel.readInt() == 1;
    fulfillmentTime = (FulfillmentTime) parcel.readSerializable();
    selfPickup = parcel.readInt() == 1;
  }

  public void writeToParcel(Parcel parcel, int i) {
    super.writeToParcel(parcel, i);
    // The getters are written rather than the fields, so a null cost or limit arrives as 0 on the
    // other side and the reading constructor never produces a null.
    parcel.writeDouble(getCostForAnother());
    parcel.writeInt(getPackageQuantityLimit());
    parcel.writeInt((freeShipping) ? 1 : 0);
    parcel.writeSerializable(fulfillmentTime);
    parcel.writeInt((selfPickup) ? 1 : 0);
  }

  public static final Creator CREATOR = new MobiusShipmentCreator();
}

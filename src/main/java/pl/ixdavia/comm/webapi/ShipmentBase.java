/*
 * Holds the id, name and cost shared by shipments, parsed from JSON or from a Parcel. Subclasses
 * such as MobiusShipment rely on this class reading and writing these three fields first, so their
 * own fields follow in the parcel.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ShipmentBase implements Parcelable, Serializable {
  private String id;
  private String mName;
  private double cost;

  public ShipmentBase(JSONObject jsonObject) throws JSONException {
    // All three keys are required; a missing one throws JSONException.
    id = jsonObject.getString("id");
    mName = jsonObject.getString("name");
    cost = jsonObject.getDouble("cost");
  }

  public final String getId() {
    return id;
  }

  public final String getName() {
    return mName;
  }

  public final double getCost() {
    return cost;
  }

  public int describeContents() {
    return 0;
  }

  protected ShipmentBase(Parcel parcel) {
    id = parcel.readString();
    mName = parcel.readString();
    cost = parcel.readDouble();
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(id);
    parcel.writeString(mName);
    parcel.writeDouble(cost);
  }

  public static final Creator CREATOR = new ShipmentBaseCreator();
}

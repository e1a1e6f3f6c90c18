/*
 * Holds a named attribute with a list of string values, built either from a JSON object with
 * "name" and "values" keys or from a Parcel, and written back to a Parcel in the same order the
 * Parcel constructor reads it: name first, then the list.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Attribute implements Parcelable {
  private final String mName;
  private ArrayList values;

  public Attribute(JSONObject jsonobject) throws JSONException {
    mName = jsonobject.getString("name");
    JSONArray jsonarray = jsonobject.getJSONArray("values");
    values = new ArrayList(jsonarray.length());
    for (int j = 0; j < jsonarray.length(); j++)
      values.add(jsonarray.getString(j));
  }

  public final String getName() {
    return mName;
  }

  public final List getValues() {
    return values;
  }

  public int describeContents() {
    return 0;
  }

  protected Attribute(Parcel parcel) {
    mName = parcel.readString();
    // The list is created here because readStringList fills an existing list rather than returning
    // a new one.
    if(values == null)
      values = new ArrayList();
    parcel.readStringList(values);
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(mName);
    parcel.writeStringList(values);
  }

  public static final Creator CREATOR = new AttributeCreator();
}

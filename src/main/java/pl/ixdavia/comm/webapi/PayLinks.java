/*
 * Holds a method string, an action URL, a list of PayLinkParam entries and success and fail URLs,
 * parsed from JSON or from a Parcel. The Parcel constructor reads in the same order writeToParcel
 * writes: method, action URL, parameter list, success URL, fail URL.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayLinks implements Parcelable, Serializable {
  private final String method;
  private final String actionUrl;
  private final LinkedList params;
  private final String successUrl;
  private final String failUrl;

  public PayLinks(JSONObject jsonObject) throws JSONException {
    method = jsonObject.getString("method");
    actionUrl = jsonObject.getString("actionUrl");
    JSONArray jsonarray = jsonObject.getJSONArray("params");
    params = new LinkedList();
    // Parameters keep the order of the JSON "params" array; an empty array gives an empty list.
    for(int i = 0; i < jsonarray.length(); i++)
      params.add(new PayLinkParam(jsonarray.getJSONObject(i)));

    successUrl = jsonObject.getString("successUrl");
    failUrl = jsonObject.getString("failUrl");
  }

  public final String getMethod() {
    return method;
  }

  /**
   * Returns the value parsed from the "actionUrl" key.
   */
  public final String getUrl() {
    return actionUrl;
  }

  public final LinkedList getParams() {
    return params;
  }

  public final String getSuccessUrl() {
    return successUrl;
  }

  public final String getFailUrl() {
    return failUrl;
  }

  public int describeContents() {
    return 0;
  }

  protected PayLinks(Parcel parcel) {
    method = parcel.readString();
    actionUrl = parcel.readString();
    params = new LinkedList();
    // The PayLinkParam class loader lets readList recreate the parameter objects that writeList
    // stored.
    parcel.readList(params, PayLinkParam.class.getClassLoader());
    successUrl = parcel.readString();
    failUrl = parcel.readString();
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(method);
    parcel.writeString(actionUrl);
    parcel.writeList(params);
    parcel.writeString(successUrl);
    parcel.writeString(failUrl);
  }

  public static final Creator CREATOR = new PayLinksCreator();
}

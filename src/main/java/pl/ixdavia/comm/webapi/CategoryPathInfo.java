/*
 * Describes one category in a path: its id, the parent's id, its name and whether it has children.
 * Values come from a JSON object read through JsonWrapper, or from a Parcel holding the four
 * fields in the order writeToParcel writes them.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import pl.ixdavia.common.json.JsonWrapper;

public class CategoryPathInfo implements Parcelable {
  private final String id;
  private final String parent;
  private final String mName;
  private final boolean hasChildren;

  CategoryPathInfo(JSONObject jsonobject) throws JSONException {
    JsonWrapper json = new JsonWrapper(jsonobject);
    id = json.getString("id");
    parent = json.getString("parent");
    mName = json.getString("name");
    hasChildren = json.getBoolean("hasChildren");
  }

  public final String getId() {
    return id;
  }

  public final String getParent() {
    return parent;
  }

  public final String getName() {
    return mName;
  }

  public final boolean hasChildren() {
    return hasChildren;
  }

  public int describeContents() {
    return 0;
  }

  protected CategoryPathInfo(Parcel parcel) {
    id = parcel.readString();
    parent = parcel.readString();
    mName = parcel.readString();
    // The boolean travels as an int, 1 for true and 0 for false, matching writeToParcel.
    hasChildren = parcel.readInt() == 1;
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(id);
    parcel.writeString(parent);
    parcel.writeString(mName);
    parcel.writeInt((hasChildren) ? 1 : 0);
  }

  public static final Creator CREATOR = new CategoryPathInfoCreator();
}

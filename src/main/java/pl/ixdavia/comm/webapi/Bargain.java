/*
 * Models a discounted offer parsed from a JSON object, keeping prices, stock counts, a thumbnail
 * URL inherited from AbstractOffer and the list position passed in by the caller. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, ending with the
 * image URL as a string.
 */
package pl.ixdavia.comm.webapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import pl.ixdavia.common.AbstractOffer;

public class Bargain extends AbstractOffer implements Parcelable, Serializable {
  private String offerId;
  private final String mName;
  private final double regularPrice;
  private final double specialPrice;

  private final boolean freeShipping;
  private final int quantityLeft;
  private final int quantitySold;
  private final int position;

  Bargain(JSONObject jsonObject, int position) throws JSONException {
    // A missing "offerId" leaves the id as "0"; a present one is read as a long and turned into
    // text, so 12345 becomes "12345".
    offerId = "0";
    if (jsonObject.has("offerId"))
      offerId = String.valueOf(jsonObject.getLong("offerId"));

    mName = jsonObject.getString("title");

    regularPrice = jsonObject.getDouble("regularPrice");
    specialPrice = jsonObject.getDouble("specialPrice");
    freeShipping = jsonObject.getBoolean("freeShipping");
    quantityLeft = jsonObject.getInt("quantityLeft");
    quantitySold = jsonObject.getInt("quantitySold");

    try {
      imageUrl = new URL(jsonObject.getJSONObject("image").getString("thumb"));
    } catch (MalformedURLException e) {
      // an invalid thumbnail URL leaves the image unset
    }

    this.position = position;
  }

  public final String getId() {
    return offerId;
  }

  public final String getName() {
    return mName;
  }

  public final double getRegularPrice() {
    return regularPrice;
  }

  public final double getSpecialPrice() {
    return specialPrice;
  }

  public final int getDiscountPercent() {
    // A zero regular price returns 0 before the division below could divide by zero.
    if (Double.compare(0, regularPrice) == 0 || Double.compare(0, regularPrice) == 0) {
      return 0;
    }

    // Percent off the regular price, rounded to the nearest whole number: regular 30.0 and special
    // 19.99 give 10.01 / 30 * 100 = 33.37, so 33.
    return (int) Math.round((regularPrice - specialPrice) / regularPrice * 100);
  }

  public final int getQuantityLeft() {
    return quantityLeft;
  }

  public final int getQuantitySold() {
    return quantitySold;
  }

  public final int getPosition() {
    return position;
  }

  public int describeContents() {
    return 0;
  }

  protected Bargain(Parcel parcel) {
    offerId = parcel.readString();
    mName = parcel.readString();
    regularPrice = parcel.readDouble();
    specialPrice = parcel.readDouble();
    freeShipping = parcel.readInt() == 1;
    quantityLeft = parcel.readInt();
    quantitySold = parcel.readInt();
    position = parcel.readInt();

    try {
      // An empty string, written when no image was set, makes the URL constructor throw
      // MalformedURLException, so the image stays unset after the round trip.
      imageUrl = new URL(parcel.readString());
    } catch (MalformedURLException e) {

    }
  }

  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(offerId);
    parcel.writeString(mName);
    parcel.writeDouble(regularPrice);
    parcel.writeDouble(specialPrice);
    parcel.writeInt((freeShipping) ? 1 : 0);
    parcel.writeInt(quantityLeft);
    parcel.writeInt(quantitySold);
    parcel.writeInt(position);

    // A string is written in both branches because the Parcel constructor reads one string for the
    // image unconditionally.
    if(imageUrl != null)
      parcel.writeString(imageUrl.toString());
    else
      parcel.writeString("");
  }

  public static final Creator CREATOR = new BargainCreator();
  private static final String TAG = Bargain.class.getSimpleName();
}

package pl.ixdavia.comm.webapi;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Addresses of an offer's image in three sizes; a missing size is null.
 */
public class PaymentFormImage implements Serializable {

  private final String small;
  private final String medium;
  private final String large;

  public PaymentFormImage(JSONObject jsonObject) {
    small = jsonObject.isNull("small") ? null : jsonObject.optString("small");
    medium = jsonObject.isNull("medium") ? null : jsonObject.optString("medium");
    large = jsonObject.isNull("large") ? null : jsonObject.optString("large");
  }
}

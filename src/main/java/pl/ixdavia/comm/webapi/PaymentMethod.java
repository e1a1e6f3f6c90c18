/*
 * Holds one payment method read from a JSON object with id and name keys; id is required and
 * throws JSONException when missing, while name falls back to optString's default.
 */
package pl.ixdavia.comm.webapi;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A way to pay offered by the payment form.
 */
public class PaymentMethod implements Serializable {

  private final String id;
  private final String name;

  public PaymentMethod(JSONObject jsonObject) throws JSONException {
    id = jsonObject.getString("id");
    name = jsonObject.optString("name");
  }

  public final String getName() {
    return name;
  }

  public final String getId() {
    return id;
  }
}

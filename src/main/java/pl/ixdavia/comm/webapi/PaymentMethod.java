package pl.ixdavia.comm.webapi;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A way to pay offered by the payment form.
 */
public class PaymentMethod implements Serializable {

  private final String id;

  public PaymentMethod(JSONObject jsonObject) throws JSONException {
    id = jsonObject.getString("id");
  }

  public final String getId() {
    return id;
  }
}

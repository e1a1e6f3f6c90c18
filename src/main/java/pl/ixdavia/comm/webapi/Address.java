package pl.ixdavia.comm.webapi;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A buyer's address in the payment form; the type tells which address it is.
 */
public class Address implements Serializable {

  private final int type;

  public Address(JSONObject jsonObject) throws JSONException {
    type = jsonObject.getInt("type");
  }

  public final int getType() {
    return type;
  }
}

/*
 * Holds one key and one value read from JSON at construction; getString throws JSONException when
 * either key is absent, so a parameter is only built when both are present.
 */
package pl.ixdavia.comm.webapi;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One form parameter of a payment redirect.
 */
public class PayLinkParam implements Serializable {

  private final String key;
  private final String value;

  public PayLinkParam(JSONObject jsonObject) throws JSONException {
    key = jsonObject.getString("key");
    value = jsonObject.getString("value");
  }

  public final String getKey() {
    return key;
  }

  public final String getValue() {
    return value;
  }
}

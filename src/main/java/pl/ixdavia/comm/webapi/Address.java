package pl.ixdavia.comm.webapi;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A buyer's address in the payment form; the type tells which address it is (0: one the buyer
 * gave for this order).
 */
public class Address implements Serializable {

  private final int type;
  private final String company;
  private final String name;
  private final String street;
  private final String postCode;
  private final String city;

  public Address(JSONObject jsonObject) throws JSONException {
    type = jsonObject.getInt("type");
    company = jsonObject.optString("company");
    name = jsonObject.optString("name");
    street = jsonObject.optString("street");
    postCode = jsonObject.optString("postCode");
    city = jsonObject.optString("city");
  }

  public final int getType() {
    return type;
  }

  public final String getCompany() {
    return company;
  }

  public final String getName() {
    return name;
  }

  public final String getStreet() {
    return street;
  }

  public final String getPostCode() {
    return postCode;
  }

  public final String getCity() {
    return city;
  }
}

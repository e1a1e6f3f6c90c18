/*
 * Reads minimum and maximum shipping hours from JSON; optInt gives 0 for a missing or non-numeric
 * key, so absence never throws.
 */
package pl.ixdavia.comm.webapi;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * How long a shipment takes, in hours.
 */
public class FulfillmentTime implements Serializable {

  private final int minHours;
  private final int maxHours;

  public FulfillmentTime(JSONObject jsonObject) {
    minHours = jsonObject.optInt("minHours");
    maxHours = jsonObject.optInt("maxHours");
  }
}

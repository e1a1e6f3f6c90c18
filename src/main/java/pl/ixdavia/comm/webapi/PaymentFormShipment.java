/*
 * Reads one shipment from a JSON object shaped like those that PaymentFormRequest writes, and
 * keeps it in final fields behind getters. id, name and price are required: getString and
 * getDouble throw JSONException when a key is missing, and getDouble also accepts a numeric
 * string. The five flags use optBoolean, so a missing or non-boolean value reads as false.
 */
package pl.ixdavia.comm.webapi;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shipment of the payment form and the payments it allows.
 */
public class PaymentFormShipment implements Serializable {

  private final String id;
  private final String name;
  private final double price;
  private final boolean digitalDelivery;
  private final boolean personalPickup;
  private final boolean onlinePayment;
  private final boolean transfer;
  private final boolean card;

  public PaymentFormShipment(JSONObject jsonObject) throws JSONException {
    id = jsonObject.getString("id");
    name = jsonObject.getString("name");
    price = jsonObject.getDouble("price");
    digitalDelivery = jsonObject.optBoolean("digitalDelivery");
    personalPickup = jsonObject.optBoolean("personalPickup");
    onlinePayment = jsonObject.optBoolean("onlinePayment");
    transfer = jsonObject.optBoolean("transfer");
    card = jsonObject.optBoolean("card");
  }

  public final String getId() {
    return id;
  }

  public final String getName() {
    return name;
  }

  public final double getPrice() {
    return price;
  }

  public final boolean isDigitalDelivery() {
    return digitalDelivery;
  }

  public final boolean isPersonalPickup() {
    return personalPickup;
  }

  public final boolean allowsOnlinePayment() {
    return onlinePayment;
  }

  public final boolean allowsTransfer() {
    return transfer;
  }

  public final boolean allowsCard() {
    return card;
  }
}

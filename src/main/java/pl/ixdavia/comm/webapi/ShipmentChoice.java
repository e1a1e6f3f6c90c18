/*
 * A chosen shipment's id and price, set in the constructor; SellerOrder reads them through the
 * package-private getters for the pay request.
 */
package pl.ixdavia.comm.webapi;

public class ShipmentChoice implements java.io.Serializable {
    private String id;
    private double price;

  public ShipmentChoice(String id, double price) {
    this.id = id;
    this.price = price;
  }

  final String getId() {
    return id;
  }

  final double getPrice() {
    return price;
  }
}

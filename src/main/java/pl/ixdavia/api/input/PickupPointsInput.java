/*
 * Describes a map area by its north-west corner (nwLat, nwLon) and its south-east corner (seLat,
 * seLon), fixed by the constructor, plus optional shipment and payment id arrays set afterwards.
 */
package pl.ixdavia.api.input;

public class PickupPointsInput {

    private double nwLat;
    private double nwLon;
    /**
     * Payments and shipments stay null unless their setters are called.
     */
    private String[] payments;
    private double seLat;
    private double seLon;
    private String[] shipments;

    public PickupPointsInput() {
    }

    /**
     * Argument order is nwLat, nwLon, seLat, seLon; the values are stored as given, without
     * checking how the two corners lie relative to each other.
     */
    public PickupPointsInput(double nwLat, double nwLon, double seLat, double seLon) {
        this.nwLat = nwLat;
        this.nwLon = nwLon;
        this.seLat = seLat;
        this.seLon = seLon;
    }

    public double getNwLat() {
        return nwLat;
    }

    public double getNwLon() {
        return nwLon;
    }

    public String[] getPayments() {
        return payments;
    }

    public double getSeLat() {
        return seLat;
    }

    public double getSeLon() {
        return seLon;
    }

    public String[] getShipments() {
        return shipments;
    }

    public void setPayments(String[] payments) {
        this.payments = payments;
    }

    public void setShipments(String[] shipments) {
        this.shipments = shipments;
    }

}

/*
 * Immutable shipment holding an id plus either a cost or a general delivery point id. Each
 * constructor fills one of the two and leaves the other at 0 or null.
 */
package pl.ixdavia.api.input;

public class PayShipment{

    private final String id;
    private final double cost;
    private final String generalDeliveryPointId;

    public PayShipment(String id, double cost) {
        this.id = id;
        this.cost = cost;
        this.generalDeliveryPointId = null;
    }

    public PayShipment(String id, String generalDeliveryPointId) {
        this.id = id;
        this.cost = 0d;
        this.generalDeliveryPointId = generalDeliveryPointId;
    }
    
    public String getId(){
        return id;
    }
    
    public double getCost(){
        return cost;
    }
    
    public String getGeneralDeliveryPointId() { 
        return generalDeliveryPointId; 
    }

}

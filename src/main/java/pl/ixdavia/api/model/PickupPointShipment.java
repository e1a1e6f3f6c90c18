/*
 * Describes one shipment option of a pickup point: its id, the shipment point id and the list of
 * payment codes it accepts, with value equality over those three fields. The nested PaymentType
 * enum maps the API's numeric payment codes to named constants. Gson reads the JSON strings "1"
 * and "2" into the constants through @SerializedName, and code holding an int uses fromApiValue.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import pl.ixdavia.api.ModelHelper;

public class PickupPointShipment implements Serializable {

    private String id;
    private String shipmentPointId;
    private List<String> payment;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PickupPointShipment that = (PickupPointShipment) o;

        if (!ModelHelper.equal(id, that.id)) return false;
        if (!ModelHelper.equal(shipmentPointId, that.shipmentPointId)) return false;
        if (!ModelHelper.equal(payment, that.payment)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{id, shipmentPointId, payment});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .add("shipmentPointId", shipmentPointId)
                .add("payment", payment)
                .toString();
    }

    public String getId() {
        return id;
    }

    public String getShipmentPointId() {
        return shipmentPointId;
    }

    public List<String> getPayment() {
        return payment;
    }

    public enum PaymentType {
        @SerializedName("1")
        PRE(1),

        @SerializedName("2")
        POST(2);

        private int apiValue;

        PaymentType(int apiValue) {
            this.apiValue = apiValue;
        }

        public final int getApiValue() {
            return apiValue;
        }

        /**
         * Scans every constant in turn and returns null when no code matches, so 2 gives POST
         * while 3 gives null, and callers must check for null.
         */
        public static PaymentType fromApiValue(int apiValue) {
            for (PaymentType value : PaymentType.values()) {
                if (value.getApiValue() == apiValue) {
                    return value;
                }
            }

            return null;
        }
    }
}

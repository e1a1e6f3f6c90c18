/*
 * Holds one pickup point id, fixed by the constructor with no setter.
 */
package pl.ixdavia.api.input;

public class PickupPointDetailsInput {
    private String pointId;

    public String getPointId() {
        return pointId;
    }

    public PickupPointDetailsInput(String pointId) {
        this.pointId = pointId;
    }
}

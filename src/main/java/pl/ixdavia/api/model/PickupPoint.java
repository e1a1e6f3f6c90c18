/*
 * Mutable pickup point with id, name and Coordinate. Unlike the read-only models beside it, it has
 * setters, so code can build or edit it field by field; the setter stores the Coordinate reference
 * it is given.
 */
package pl.ixdavia.api.model;

public class PickupPoint implements java.io.Serializable {
    private String id;
    private String name;
    private Coordinate coordinate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }
}

/*
 * A coordinate paired with an integer count, both read-only.
 */
package pl.ixdavia.api.model;

public class Cluster implements java.io.Serializable {
    private Coordinate coordinate;
    private int count;

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public int getCount() {
        return count;
    }
}

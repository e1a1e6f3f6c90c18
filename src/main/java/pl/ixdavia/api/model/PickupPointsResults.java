/*
 * Wraps a pickup point search result as two lists, the individual points and the clusters, which
 * callers can only read and which are compared and hashed together.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class PickupPointsResults {

    private List<PickupPoint> points;
    private List<Cluster> clusters;


    public List<PickupPoint> getPoints() {
        return points;
    }

    public List<Cluster> getClusters() {
        return clusters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PickupPointsResults that = (PickupPointsResults) o;

        if (!ModelHelper.equal(points, that.points)) return false;
        if (!ModelHelper.equal(clusters, that.clusters)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash depends on each list's own hashCode, which depends on element order; with both
        // lists null the result is 31*(31*1+0)+0 = 961.
        return Arrays.hashCode(new Object[]{points, clusters});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("points", points)
                .add("clusters", clusters)
                .toString();
    }
}

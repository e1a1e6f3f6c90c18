/*
 * Adds a city string to what BaseLocation holds.
 */
package pl.ixdavia.api.model;

public class Location extends BaseLocation {
    private String city;

    public String getCity() {
        return city;
    }
}

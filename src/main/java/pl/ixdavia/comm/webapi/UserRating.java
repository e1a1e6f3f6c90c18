/*
 * Serializable pair of a title and a numeric rating, read through getters only.
 */
package pl.ixdavia.comm.webapi;

public class UserRating implements java.io.Serializable {
    private String title;
    private double rating;

    public String getTitle() {
        return title;
    }

    public double getRating() {
        return rating;
    }
}

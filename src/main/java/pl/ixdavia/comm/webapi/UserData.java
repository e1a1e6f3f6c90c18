/*
 * Serializable holder of rating data: RatingData wraps a linked list of UserRating entries.
 * Neither class has a setter or a constructor that fills its field.
 */
package pl.ixdavia.comm.webapi;

public class UserData implements java.io.Serializable {
    private RatingData ratingData;

    public RatingData getRatingData() {
        return ratingData;
    }

  /**
   * The user's ratings in each area.
   */
  public static class RatingData implements java.io.Serializable {
    private java.util.LinkedList<UserRating> ratings;

    public java.util.LinkedList<UserRating> getRatings() {
      return ratings;
    }
  }
}

/*
 * Comments form holding only its list of rating areas.
 */
package pl.ixdavia.api.model;

import java.util.List;
public class CommentsForm implements java.io.Serializable {
    private List<RatingArea> ratingAreas;

    public List<RatingArea> getRatingAreas() {
        return ratingAreas;
    }
}

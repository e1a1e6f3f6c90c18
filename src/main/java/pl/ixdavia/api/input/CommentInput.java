/*
 * Mutable holder of an offer id, text, type, user id and a list of SellRating entries, each set by
 * its own setter after the no-argument constructor, as
 * CommentsInputBuilderFactory.createCommentInput returns it.
 */
package pl.ixdavia.api.input;

public class CommentInput {

    private String offerId;
    /**
     * The list is stored and returned as passed, not copied, so later changes by the caller show
     * through; it stays null if never set.
     */
    private java.util.List<SellRating> sellerRating;
    private String text;
    private java.lang.String type;
    private java.lang.String userId;

    public CommentInput() {
    }

    public String getOfferId() {
        return offerId;
    }

    public java.util.List<SellRating> getSellerRating() {
        return sellerRating;
    }

    public String getText() {
        return text;
    }

    public java.lang.String getType() {
        return type;
    }

    public java.lang.String getUserId() {
        return userId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setSellerRating(java.util.List<SellRating> sellerRating) {
        this.sellerRating = sellerRating;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(java.lang.String userId) {
        this.userId = userId;
    }

    public void setType(java.lang.String type) {
        this.type = type;
    }

}

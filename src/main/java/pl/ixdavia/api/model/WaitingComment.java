/*
 * Holds an offer id and title, a user id, a CommentReceiverType, a CommentType and a feedback
 * flag. All six fields feed equals, hashCode and toString. The getters for the two enum fields use
 * names that differ from the fields, so searches by field name miss them.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class WaitingComment {
    private String offerId;
    private String offerTitle;
    private String userId;
    private CommentReceiverType receiverType; // who receives the comment
    private CommentType receivedCommentType; // you received that comment
    /**
     * Primitive, so it reads false when never set, whereas the other fields read null.
     */
    private boolean feedbackPossible;

    public WaitingComment() {
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns receiverType under the longer name.
     */
    public CommentReceiverType getCommentReceiverType() {
        return receiverType;
    }

    /**
     * Returns the receivedCommentType field, and the getter name drops the received prefix.
     */
    public CommentType getCommentType() {
        return receivedCommentType;
    }

    public boolean isFeedbackPossible() {
        return feedbackPossible;
    }

    @Override public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final WaitingComment that = (WaitingComment) object;
        return ModelHelper.equal(offerId, that.offerId) &&
            ModelHelper.equal(offerTitle, that.offerTitle) &&
            ModelHelper.equal(userId, that.userId) &&
            ModelHelper.equal(receiverType, that.receiverType) &&
            ModelHelper.equal(receivedCommentType, that.receivedCommentType) &&
            ModelHelper.equal(feedbackPossible, that.feedbackPossible);
    }

    @Override public int hashCode() {
        // The boolean is boxed, so it hashes as Boolean.hashCode, which is 1231 for true and 1237
        // for false.
        return Arrays.hashCode(new Object[]{
            offerId,
            offerTitle,
            userId,
            receiverType,
            receivedCommentType,
            feedbackPossible
        });
    }

    @Override public String toString() {
      return ModelHelper.toStringHelper(this)
          .add("offerId", offerId)
          .add("offerTitle", offerTitle)
          .add("userId", userId)
          .add("receiverType", receiverType)
          .add("receivedCommentType", receivedCommentType)
          .add("feedbackPossible", feedbackPossible)
          .toString();
    }
}

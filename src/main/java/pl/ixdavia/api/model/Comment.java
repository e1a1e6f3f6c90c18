/*
 * Read-only comment record holding its type, receiver type, partner user, text and timestamps.
 */
package pl.ixdavia.api.model;

public class Comment implements java.io.Serializable {
    private CommentType type;
    private CommentReceiverType receiverType;
    private User partner;
    private String description;
    /**
     * createdTime is a primitive long, but cancelledTime is a boxed Long, so a missing
     * cancellation time can be null.
     */
    private long createdTime;
    private Long cancelledTime;

    public CommentType getType() {
        return type;
    }

    public CommentReceiverType getReceiverType() {
        return receiverType;
    }

    public User getPartner() {
        return partner;
    }

    public String getDescription() {
        return description;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public Long getCancelledTime() {
        return cancelledTime;
    }
}

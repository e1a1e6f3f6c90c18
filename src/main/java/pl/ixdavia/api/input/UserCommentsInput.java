/*
 * Extends CommentsInput with a user id; the two-argument constructor forwards limit to the parent,
 * while the no-argument one leaves limit 0 and userId null.
 */
package pl.ixdavia.api.input;

/**
 * The comments input for one user's comments.
 */
public class UserCommentsInput extends CommentsInput {

    private String userId;

    public UserCommentsInput() {
    }

    public UserCommentsInput(String userId, int limit) {
        super(limit);
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

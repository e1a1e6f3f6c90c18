/*
 * Static factories for the comment inputs: createCommentInput returns an empty CommentInput for
 * setters to fill, while the other two pass the limit, and for UserCommentsInput also a user id,
 * to the constructors.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.CommentInput;
import pl.ixdavia.api.input.CommentsInput;
import pl.ixdavia.api.input.UserCommentsInput;

public class CommentsInputBuilderFactory {

    public static CommentInput createCommentInput() {
        return new CommentInput();
    }

    public static CommentsInput createCommentsInput(int limit) {
        return new CommentsInput(limit);
    }

    public static UserCommentsInput createUserCommentsInput(String userId, int limit) {
        return new UserCommentsInput(userId, limit);
    }

}

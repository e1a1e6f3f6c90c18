package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.CommentsInputBuilderFactory;
import pl.ixdavia.api.model.CommentType;

/**
 * Builds instances of UserCommentsInput.
 */
public class UserCommentsInputBuilder implements Cloneable {

    /**
     * The flags mark the optional properties; userId and limit are constructor arguments of the
     * result instead.
     */
    protected boolean offsetSet = false;
    protected boolean commentTypeSet = false;
    protected boolean limitSet = false;
    protected boolean userIdSet = false;
    protected boolean pageSet = false;
    protected boolean commentSourceSet = false;
        protected int offset;
        protected CommentType commentType;
        protected int limit;
        protected String userId;
        protected int page;
        protected CommentSource commentSource;
        /**
         * Setters return self; clone repoints it so chained calls on a copy change only the copy.
         */
        protected UserCommentsInputBuilder self = this;

        /**
     * Sets the value that will be assigned to the offset property.
     
     */
    public UserCommentsInputBuilder withOffset(int  offset) {
        this.offset = offset;
        this.offsetSet = true;
        return self;
    }
        /**
     * Sets the value that will be assigned to the commentType property.
     
     */
    public UserCommentsInputBuilder withCommentType(CommentType  commentType) {
        this.commentType = commentType;
        this.commentTypeSet = true;
        return self;
    }
        /**
     * Sets the value that will be assigned to the limit property.
     
     */
    public UserCommentsInputBuilder withLimit(int  limit) {
        this.limit = limit;
        this.limitSet = true;
        return self;
    }
        /**
     * Sets the value that will be assigned to the userId property.
     
     */
    public UserCommentsInputBuilder withUserId(String  userId) {
        this.userId = userId;
        this.userIdSet = true;
        return self;
    }
        /**
     * Sets the value that will be assigned to the page property.
     
     */
    public UserCommentsInputBuilder withPage(int  page) {
        this.page = page;
        this.pageSet = true;
        return self;
    }
        /**
     * Sets the value that will be assigned to the commentSource property.
     
     */
    public UserCommentsInputBuilder withCommentSource(CommentSource  commentSource) {
        this.commentSource = commentSource;
        this.commentSourceSet = true;
        return self;
    }
    

    /**
     * Constructs a cloned UserCommentsInputBuilder.
     * 
     * @return a cloned instance of this builder
     */
    @Override
    public Object clone() {
        try {
            UserCommentsInputBuilder copy = ((UserCommentsInputBuilder) super.clone());
            // Without this reset the copy's setters would return, and chain onto, the original
            // builder.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }

    /**
     * Returns a clone of this builder.
     * 
     * @return a clone of this builder
     */
    public UserCommentsInputBuilder but() {
        // The copy is shallow: commentType and commentSource references are shared, but calling a
        // with-method on the copy only replaces its own field.
        return ((UserCommentsInputBuilder) clone());
    }

    /**
     * Builds the input from the user id and limit, applying the optional properties that were set.
     * 
     * @return the built input
     */
    public UserCommentsInput build() {
        try {
            UserCommentsInput result;   
            // userId and limit are always passed, as null and 0 when never set.
            result = CommentsInputBuilderFactory.createUserCommentsInput(userId, limit);
            // The other four are applied only when set, so an explicit offset or page of 0 still
            // overrides the factory's value while unset ones leave it alone.
            if (offsetSet) {
                result.setOffset(offset);
            }
            if (commentTypeSet) {
                result.setCommentType(commentType);
            }
            if (pageSet) {
                result.setPage(page);
            }
            if (commentSourceSet) {
                result.setCommentSource(commentSource);
            }
            return result;
        } catch (RuntimeException e) {
            throw(e);
        } catch (Throwable e) {
            throw (new UndeclaredThrowableException(e));
        }
    }
}

/*
 * Collects optional comment-query settings and turns them into a CommentsInput. Each with-method
 * stores a value plus a flag marking it as chosen, then returns self for chaining. build asks
 * CommentsInputBuilderFactory for a new input from the limit, then copies over only the flagged
 * values, in the order offset, comment type, page, source. but clones the builder so a shared base
 * setup can be varied without touching the original.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.CommentsInputBuilderFactory;
import pl.ixdavia.api.model.CommentType;

public class CommentsInputBuilder
    implements Cloneable {

    protected int offset;
    protected boolean offsetSet = false;
    protected CommentType commentType;
    protected boolean commentTypeSet = false;
    protected int limit;
    protected boolean limitSet = false;
    protected int page;
    protected boolean pageSet = false;
    protected CommentSource commentSource;
    protected boolean commentSourceSet = false;
    /**
     * Chained calls return this field rather than this, so clone must re-point it at the copy.
     */
    protected CommentsInputBuilder self = this;

    public CommentsInputBuilder withOffset(int aOffset) {
        offset = aOffset;
        offsetSet = true;
        return self;
    }

    public CommentsInputBuilder withCommentType(CommentType aCommentType) {
        commentType = aCommentType;
        commentTypeSet = true;
        return self;
    }

    public CommentsInputBuilder withLimit(int aLimit) {
        limit = aLimit;
        limitSet = true;
        return self;
    }

    public CommentsInputBuilder withPage(int aPage) {
        page = aPage;
        pageSet = true;
        return self;
    }

    public CommentsInputBuilder withCommentSource(CommentSource aCommentSource) {
        commentSource = aCommentSource;
        commentSourceSet = true;
        return self;
    }

    @Override
    public Object clone() {
        // Object.clone gives a shallow copy: primitives are duplicated, while the commentType and
        // commentSource references are shared with the original.
        try {
            CommentsInputBuilder copy = (CommentsInputBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new InternalError(ex.getMessage());
        }
    }

    public CommentsInputBuilder but() {
        return (CommentsInputBuilder) clone();
    }

    public CommentsInput build() {
        try {
            // limit goes to the factory whether or not withLimit was called, so an unset limit
            // arrives as 0, and limitSet is not consulted.
            CommentsInput commentsInput = CommentsInputBuilderFactory.createCommentsInput(limit);
            if (offsetSet) {
                commentsInput.setOffset(offset);
            }
            if (commentTypeSet) {
                commentsInput.setCommentType(commentType);
            }
            if (pageSet) {
                commentsInput.setPage(page);
            }
            if (commentSourceSet) {
                commentsInput.setCommentSource(commentSource);
            }
            return commentsInput;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new UndeclaredThrowableException(ex);
        }
    }
}

/*
 * Holds paging and filter values: limit is set only through a constructor, while offset, page,
 * comment type and comment source have setters.
 */
package pl.ixdavia.api.input;

import pl.ixdavia.api.model.CommentType;

public class CommentsInput {

    private int offset;
    private CommentType commentType;
    private int limit;
    /**
     * Offset and page are kept separately, and nothing here derives one from the other; both
     * default to 0.
     */
    private int page;
    private CommentSource commentSource;

    public CommentsInput() {
    }

    /**
     * The only way to set limit; the no-argument constructor leaves it 0, and UserCommentsInput
     * passes its limit here through super.
     */
    public CommentsInput(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public CommentType getCommentType() {
        return commentType;
    }

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    public CommentSource getCommentSource() {
        return commentSource;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCommentType(CommentType commentType) {
        this.commentType = commentType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCommentSource(CommentSource commentSource) {
        this.commentSource = commentSource;
    }

}

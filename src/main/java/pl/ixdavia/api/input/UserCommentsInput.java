package pl.ixdavia.api.input;

import pl.ixdavia.api.model.CommentType;

public class UserCommentsInput {

    private int offset;
    private CommentType commentType;
    private int limit;
    private String userId;
    private int page;
    private CommentSource commentSource;

    public UserCommentsInput() {
    }

    public UserCommentsInput(String userId, int limit) {
        this.userId = userId;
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

    public String getUserId() {
        return userId;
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

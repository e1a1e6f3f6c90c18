/*
 * Checked exception carrying a title and a reason, both stored as given and exposed through
 * getters; the exception's own message is left unset.
 */
package pl.ixdavia.my.comments;

public final class CommentException extends Exception {

    private final String title;
    private final String reason;

    public CommentException(String title, String reason) {
        this.title = title;
        this.reason = reason;
    }

    public String getTitle() {
        return title;
    }

    public String getReason() {
        return reason;
    }
}

/*
 * Result of a bid, holding only a message string, with no setter.
 */
package pl.ixdavia.api.model;

public class BidResults implements java.io.Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}

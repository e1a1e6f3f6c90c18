/*
 * Result of a buy: a message and a deal string, both read-only with no setters.
 */
package pl.ixdavia.api.model;

public class BuyResults implements java.io.Serializable {
    private String message;
    private String deal;

    public String getMessage() {
        return message;
    }

    public String getDeal() {
        return deal;
    }
}

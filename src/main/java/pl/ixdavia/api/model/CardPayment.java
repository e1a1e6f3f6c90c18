/*
 * Card payment outcome: a status constant and a redirect URL string, both exposed only through
 * getters.
 */
package pl.ixdavia.api.model;

public class CardPayment implements java.io.Serializable {
    private CardPaymentStatus status;
    private String redirectUrl;

    public CardPaymentStatus getStatus() {
        return status;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}

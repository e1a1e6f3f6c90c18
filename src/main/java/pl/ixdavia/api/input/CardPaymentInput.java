/*
 * Holds a card id, device id and continue URL; the three-argument constructor takes them as
 * cardId, deviceId, continueUrl, while the no-argument one leaves all three null with no setters
 * to fill them later.
 */
package pl.ixdavia.api.input;

public class CardPaymentInput {

    private String cardId;
    private String continueUrl;
    private String deviceId;

    public CardPaymentInput() {
    }

    public String getCardId() {
        return cardId;
    }

    public String getContinueUrl() {
        return continueUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public CardPaymentInput(String cardId, String deviceId, String continueUrl) {
        this.cardId = cardId;
        this.deviceId = deviceId;
        this.continueUrl = continueUrl;
    }
}

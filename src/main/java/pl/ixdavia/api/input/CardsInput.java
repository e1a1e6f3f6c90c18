/*
 * Holds a card token, type and mask; the constructor takes them as token, type, mask, which
 * differs from the field order, and the no-argument constructor leaves each field null with no
 * setter to change it.
 */
package pl.ixdavia.api.input;

public class CardsInput {

    private String cardMask;
    private String cardToken;
    private String cardType;

    public CardsInput() {
    }

    public String getCardMask() {
        return cardMask;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getCardType() {
        return cardType;
    }

    public CardsInput(String cardToken, String cardType, String cardMask) {
        this.cardToken = cardToken;
        this.cardType = cardType;
        this.cardMask = cardMask;
    }
}

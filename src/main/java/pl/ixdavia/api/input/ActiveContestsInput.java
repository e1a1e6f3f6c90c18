/*
 * Immutable parameter object: a custom tag, a double total price and a currency string, set once
 * in the constructor and read through getters.
 */
package pl.ixdavia.api.input;

public class ActiveContestsInput {

    private final String customTag;
    private final double totalPrice;
    private final String currency;

    public ActiveContestsInput(String customTag, double totalPrice, String currency) {
        this.customTag = customTag;
        this.totalPrice = totalPrice;
        this.currency = currency;
    }

    public String getCustomTag() {
        return customTag;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getCurrency() {
        return currency;
    }
}

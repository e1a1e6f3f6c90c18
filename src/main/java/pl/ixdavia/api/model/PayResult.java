/*
 * Holds the outcome of a payment call: an id plus link, card and bank payment parts, with value
 * equality, hashing and a text form over all four.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;

import pl.ixdavia.api.input.BankPayment;
import pl.ixdavia.api.ModelHelper;

public class PayResult implements Serializable {

    private String id;
    private PayuLinks payuLinks;
    private CardPayment cardPayment;
    /**
     * BankPayment comes from the input package, unlike the other field types, which come from this
     * model package.
     */
    private BankPayment bankPayment;

    public String getId() {
        return id;
    }

    /**
     * The getter is named getPayLinks, while the field and the toString label use payuLinks;
     * search for both names when renaming.
     */
    public PayuLinks getPayLinks() {
        return payuLinks;
    }

    public CardPayment getCardPayment() {
        return cardPayment;
    }

    public BankPayment getBankPayment() {
        return bankPayment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PayResult payResult = (PayResult) o;

        // All four fields must match. A missing part on one side only makes the results unequal.
        return ModelHelper.equal(id, payResult.id)
                && ModelHelper.equal(payuLinks, payResult.payuLinks)
                && ModelHelper.equal(cardPayment, payResult.cardPayment)
                && ModelHelper.equal(bankPayment, payResult.bankPayment);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{id, payuLinks, cardPayment, bankPayment});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("id", id)
                .add("payuLinks", payuLinks)
                .add("cardPayment", cardPayment)
                .add("bankPayment", bankPayment).toString();
    }
}
